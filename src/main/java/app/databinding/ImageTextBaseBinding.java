/*
 * Abstract binding for the item_permission layout. It keeps an AppCompatImageView, two TextViews
 * and a plain View from a subclass, and its static inflate and bind helpers return
 * ViewDataBinding's binding for that layout cast to this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * lastTime and weight are both TextView, so swapping them at the call site still compiles.
   * ImageTextFrameBinding fills them from slots 4 and 3.
   */
  public ImageTextBaseBinding(Object _bindingComponent, View _root, AppCompatImageView thirdImage,
                              TextView lastTime, TextView weight, View touch) {
    super(_bindingComponent, _root, 0);
    this.thirdImage = thirdImage;
    this.lastTime = lastTime;
    this.weight = weight;
    this.touch = touch;
  }

  public final AppCompatImageView thirdImage;

  public final TextView lastTime;

  public final TextView weight;

  public final View touch;

  @NonNull
  public static ImageTextBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the inflated view is not added to
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ImageTextBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_permission, parent, attachToParent, null);
  }

  @NonNull
  public static ImageTextBaseBinding bind(@NonNull View view) {
    return (ImageTextBaseBinding) ViewDataBinding.bind(null, view, R.layout.item_permission);
  }
}
