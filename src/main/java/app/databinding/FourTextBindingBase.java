package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FourTextBindingBase extends ViewDataBinding {
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelFour;
    public final TextView labelThree;
    public final ConstraintLayout rootLayout;

/**
 * The root layout comes first, then labels one to four. The labels share the TextView type, so an
 * argument swap still compiles.
 */
public FourTextBindingBase(final Object o, final View view, final ConstraintLayout rootLayout, final TextView labelOne, final TextView labelTwo, final TextView labelThree, final TextView labelFour) {
        super(o, view, 0);
        this.rootLayout = rootLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
