/*
 * Exposes eight AppCompatImageView fields of the drill_pendulum_rope_ui layout and offers static
 * helpers that inflate or bind that layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, and bind() ends in ViewDataBinding.bind; each casts the
 * library's result to this type. The constructor stores the eight views and tracks zero local
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class EightImageBindingBase extends ViewDataBinding {
    public final AppCompatImageView ivLightLeft;
    public final AppCompatImageView ivLightRight;
    public final AppCompatImageView ivLine1;
    public final AppCompatImageView ivLineLeft;
    public final AppCompatImageView ivLineRight;
    public final AppCompatImageView ivRing1;
    public final AppCompatImageView ivRingLeft;
    public final AppCompatImageView ivRingRight;
    public static final int emptyFlag;

    static {
        emptyFlag = 0;
    }

/**
 * All eight parameters share one type and come in a different order from the field declarations,
 * so a swapped argument still compiles but binds the wrong image.
 */
public EightImageBindingBase(final Object o, final View view, final AppCompatImageView ivLineRight, final AppCompatImageView ivLightLeft, final AppCompatImageView ivRingRight, final AppCompatImageView ivLine1, final AppCompatImageView ivRing1, final AppCompatImageView ivLightRight, final AppCompatImageView ivRingLeft, final AppCompatImageView ivLineLeft) {
        super(o, view, 0);
        this.ivLineRight = ivLineRight;
        this.ivLightLeft = ivLightLeft;
        this.ivRingRight = ivRingRight;
        this.ivLine1 = ivLine1;
        this.ivRing1 = ivRing1;
        this.ivLightRight = ivLightRight;
        this.ivRingLeft = ivRingLeft;
        this.ivLineLeft = ivLineLeft;
    }

  @NonNull
  public static EightImageBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EightImageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (EightImageBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.drill_pendulum_rope_ui, parent, attachToParent, null);
  }

  @NonNull
  public static EightImageBindingBase bind(@NonNull View view) {
    // Binds an already inflated view of this layout; the cast fails if the library returns a
    // binding of another type.
    return (EightImageBindingBase) ViewDataBinding.bind(null, view, R.layout.drill_pendulum_rope_ui);
  }
}
