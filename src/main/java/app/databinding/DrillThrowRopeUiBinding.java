/*
 * Gives typed access to the single Lottie animation view of one layout. It also offers static
 * helpers that either inflate that layout or attach to an already inflated view, and both pass a
 * null binding component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class DrillThrowRopeUiBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final LottieAnimationView lottieView;

  public DrillThrowRopeUiBinding(Object _bindingComponent, View _root,
      LottieAnimationView lottieView) {
    super(_bindingComponent, _root, 0);
    this.lottieView = lottieView;
  }

  @NonNull
  public static DrillThrowRopeUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no parent layout params are applied to
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrillThrowRopeUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (DrillThrowRopeUiBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drill_throw_rope_ui, parent, attachToParent, null);
  }

  @NonNull
  public static DrillThrowRopeUiBinding bind(@NonNull View view) {
    // The view must be the root of the drill_throw_rope_ui layout for the binding to be created.
    return (DrillThrowRopeUiBinding) ViewDataBinding.bind(null, view, R.layout.drill_throw_rope_ui);
  }
}
