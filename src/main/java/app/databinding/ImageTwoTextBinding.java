/*
 * Abstract binding for R.layout.item_homework_special with a thumbnail and two text views. The two
 * inflate overloads differ only in whether a parent is given, and all three helpers cast
 * ViewDataBinding's result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ImageTwoTextBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final androidx.appcompat.widget.AppCompatImageView thumbnail;
    public final androidx.appcompat.widget.AppCompatTextView primaryText;
    public final androidx.appcompat.widget.AppCompatTextView secondaryText;

    /**
     * primaryText and secondaryText share a type, so the order of the arguments alone decides
     * which is which.
     */
    public ImageTwoTextBinding(Object bindingComponent,
        View root,
        androidx.appcompat.widget.AppCompatImageView thumbnail,
        androidx.appcompat.widget.AppCompatTextView primaryText,
        androidx.appcompat.widget.AppCompatTextView secondaryText
    ) {
        super(bindingComponent, root, 0);
        this.thumbnail = thumbnail;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

  @NonNull
  public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The null component argument means no DataBindingComponent is passed to the created binding.
    return (ImageTwoTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_homework_special, parent, attachToParent, null);
  }

  @NonNull
  public static ImageTwoTextBinding bind(@NonNull View view) {
    // Used when the view tree already exists and only the binding object is needed.
    return (ImageTwoTextBinding) ViewDataBinding.bind(null, view, R.layout.item_homework_special);
  }
}
