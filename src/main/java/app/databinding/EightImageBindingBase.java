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
    public final AppCompatImageView imageTwo;
    public final AppCompatImageView imageSix;
    public final AppCompatImageView imageFour;
    public final AppCompatImageView imageEight;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageFive;
    public final AppCompatImageView imageSeven;
    public final AppCompatImageView imageThree;
    /**
     * Assigned in a static block, so it is not a compile-time constant and is not inlined into
     * readers.
     */
    public static final int emptyFlag;

    static {
        emptyFlag = 0;
    }

/**
 * Images are passed in order one to eight, all AppCompatImageView. The compiler cannot catch a
 * misordered argument.
 */
public EightImageBindingBase(final Object o, final View view, final AppCompatImageView imageOne, final AppCompatImageView imageTwo, final AppCompatImageView imageThree, final AppCompatImageView imageFour, final AppCompatImageView imageFive, final AppCompatImageView imageSix, final AppCompatImageView imageSeven, final AppCompatImageView imageEight) {
        super(o, view, 0);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
    }

  @NonNull
  public static EightImageBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EightImageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (EightImageBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.drill_pendulum_rope_ui, parent, attachToParent, null);
  }

  @NonNull
  public static EightImageBindingBase bind(@NonNull View view) {
    return (EightImageBindingBase) ViewDataBinding.bind(null, view, R.layout.drill_pendulum_rope_ui);
  }
}
