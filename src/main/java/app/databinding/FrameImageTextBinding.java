/*
 * Abstract binding for the item_medal_detail layout. It exposes a frame layout, an image view and
 * a title text view. The static inflate() overloads and bind() go through the data binding library
 * and cast its result to this type; the constructor only stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class FrameImageTextBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is not a compile-time constant and is never inlined into
   * callers.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleText;

  static {
    DEFAULT_VALUE = 0;
  }

  public FrameImageTextBinding(Object _bindingComponent, View _root, FrameLayout frameLayout,
      AppCompatImageView imageView, TextView titleText) {
    // 0 means this binding watches no observable local fields.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @NonNull
  public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place the returned root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Throws ClassCastException if item_medal_detail maps to a binding that is not a subclass of
    // this type.
    return (FrameImageTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_medal_detail, parent, attachToParent, null);
  }

  @NonNull
  public static FrameImageTextBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated item_medal_detail layout, or the library
    // rejects the tag.
    return (FrameImageTextBinding) ViewDataBinding.bind(null, view, R.layout.item_medal_detail);
  }
}
