package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holding a single LottieAnimationView. It passes 0 observable local fields to
 * ViewDataBinding.
 */
public abstract class LottieLoadingBinding2 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final LottieAnimationView lottieView;

  public LottieLoadingBinding2(Object _bindingComponent, View _root,
      LottieAnimationView lottieView) {
    super(_bindingComponent, _root, 0);
    this.lottieView = lottieView;
  }
}
