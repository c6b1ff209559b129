package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FrameImageTextBinding extends ViewDataBinding {
  /**
   * Set in the static block, so it is not a compile-time constant and other classes read the field
   * instead of inlining 0.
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
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.titleText = titleText;
  }
}
