/*
 * Abstract binding for R.layout.item_school_exercise_player_choose with two image views, two text
 * views and a separator view. Its static inflate and bind helpers go through ViewDataBinding with
 * that layout id and cast the result to this type.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class IconPairBinding extends ViewDataBinding {

    public static final int sIndex = 0;
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;
    public final androidx.appcompat.widget.AppCompatTextView topText;
    public final androidx.appcompat.widget.AppCompatTextView bottomText;
    public final android.view.View separator;

    /**
     * Unlike most bindings in this package, root comes first and bindingComponent last, and
     * separator precedes the icons; the body still stores each argument in its matching field.
     */
    public IconPairBinding(View root,
        android.view.View separator,
        androidx.appcompat.widget.AppCompatImageView leftIcon,
        androidx.appcompat.widget.AppCompatImageView rightIcon,
        androidx.appcompat.widget.AppCompatTextView topText,
        androidx.appcompat.widget.AppCompatTextView bottomText,
        Object bindingComponent
    ) {
        // The 0 tells the base class there are no local observable fields to track.
        super(bindingComponent, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topText = topText;
        this.bottomText = bottomText;
        this.separator = separator;
    }

  @NonNull
  public static IconPairBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a non-null parent, the inflated root is added to parent; the
    // final null leaves the DataBindingComponent unset.
    return (IconPairBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school_exercise_player_choose, parent, attachToParent, null);
  }

  @NonNull
  public static IconPairBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (IconPairBinding) ViewDataBinding.bind(null, view, R.layout.item_school_exercise_player_choose);
  }
}
