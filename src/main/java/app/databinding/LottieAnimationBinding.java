/*
 * Abstract binding for the drill_high_knees_rope_diagonal_ui layout. It exposes eight image views,
 * one Lottie animation view and one label text view. The static inflate() overloads and bind() go
 * to the data binding library with that layout id and cast the result to this type. The
 * constructor only stores the views and registers no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class LottieAnimationBinding extends ViewDataBinding {
  /**
   * Set in the static block, not at declaration, so it is read at run time rather than inlined as
   * a constant.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final AppCompatImageView seventhIcon;

  @NonNull
  public final AppCompatImageView eighthIcon;

  /**
   * A Lottie animation view; its animation is set up and played by code that uses this binding,
   * not by the binding itself.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView labelText;

  static {
    DEFAULT_VALUE = 0;
  }

  public LottieAnimationBinding(Object _bindingComponent, View _root, AppCompatImageView firstIcon,
      AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon,
      AppCompatImageView fifthIcon, AppCompatImageView sixthIcon, AppCompatImageView seventhIcon,
      AppCompatImageView eighthIcon, LottieAnimationView lottieView, AppCompatTextView labelText) {
    // 0 tells the base class there are no observable local fields to track.
    super(_bindingComponent, _root, 0);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.eighthIcon = eighthIcon;
    this.lottieView = lottieView;
    this.labelText = labelText;
  }

  @NonNull
  public static LottieAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; adding the root to a hierarchy is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The library builds the subclass registered for this layout; the cast fails if that class
    // does not extend this type.
    return (LottieAnimationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drill_high_knees_rope_diagonal_ui, parent, attachToParent, null);
  }

  @NonNull
  public static LottieAnimationBinding bind(@NonNull View view) {
    // The view must be the root of this layout. A view from any other layout fails the library's
    // tag check.
    return (LottieAnimationBinding) ViewDataBinding.bind(null, view, R.layout.drill_high_knees_rope_diagonal_ui);
  }
}
