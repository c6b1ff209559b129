/*
 * Abstract binding for the drill_high_knees_rope_ui layout. It keeps five AppCompatImageViews, a
 * LottieAnimationView and a ProgressBar that a subclass supplies. The static inflate and bind
 * methods let ViewDataBinding produce the binding for that layout and cast the result to this
 * type. The cast throws ClassCastException if the layout's binding is some other class.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class ImageProgressBaseBinding extends ViewDataBinding {
  public static final int ZERO;

  static {
    ZERO = 0;
  }

  /**
   * action, icon, image, right and four share one type, so only their argument order decides which
   * field receives which view.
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

  @NonNull
  public static ImageProgressBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the inflated root stays detached, and its XML
    // layout parameters are not applied because there is no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageProgressBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (ImageProgressBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drill_high_knees_rope_ui, parent, attachToParent, null);
  }

  @NonNull
  public static ImageProgressBaseBinding bind(@NonNull View view) {
    // Passes null as the binding component. The view must be bound to this layout, or the cast
    // fails.
    return (ImageProgressBaseBinding) ViewDataBinding.bind(null, view, R.layout.drill_high_knees_rope_ui);
  }
}
