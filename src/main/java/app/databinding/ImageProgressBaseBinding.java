package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ImageProgressBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * Five image view parameters share a type, so call sites must keep this order. Only lottie and
   * circular have types the compiler tells apart.
   */
  public ImageProgressBaseBinding(Object _bindingComponent, View _root, AppCompatImageView action,
                                  AppCompatImageView icon, AppCompatImageView image, AppCompatImageView right,
                                  AppCompatImageView four, LottieAnimationView lottie, ProgressBar circular) {
    super(_bindingComponent, _root, 0);
    this.action = action;
    this.icon = icon;
    this.image = image;
    this.right = right;
    this.four = four;
    this.lottie = lottie;
    this.circular = circular;
  }

  public final AppCompatImageView action;

  public final AppCompatImageView icon;

  public final AppCompatImageView image;

  public final AppCompatImageView right;

  public final AppCompatImageView four;

  public final LottieAnimationView lottie;

  public final ProgressBar circular;
}
