/*
 * Holds two ImageViews and a TextView of one layout as final fields and provides static inflate
 * and bind factories for R.layout.class_member_item, all with no binding component. The
 * constructor stores the views it is given in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class TwoImagesTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final TextView text;

    static {
        DEFAULT_VALUE = 0;
    }

    public TwoImagesTextBinding(Object bindingComponent, View view, ImageView imageFirst, ImageView imageSecond, TextView text) {
        // Local field count 0, so no observable fields are tracked.
        super(bindingComponent, view, 0);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.text = text;
    }

  @NonNull
  public static TwoImagesTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoImagesTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast holds only if the binding the library builds for this layout extends this class;
    // attaching needs a non-null parent.
    return (TwoImagesTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.class_member_item, parent, attachToParent, null);
  }

  @NonNull
  public static TwoImagesTextBinding bind(@NonNull View view) {
    return (TwoImagesTextBinding) ViewDataBinding.bind(null, view, R.layout.class_member_item);
  }
}
