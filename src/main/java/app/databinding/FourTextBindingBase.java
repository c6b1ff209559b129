/*
 * Holds a dialog ConstraintLayout and four TextViews of a layout for subclasses, tracking zero
 * local fields. The four TextViews share one type, so the constructor's argument order alone
 * (continue, two, quit, four) decides which field each view lands in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FourTextBindingBase extends ViewDataBinding {
    public final TextView tvContinue;
    public final TextView labelTwo;
    public final TextView labelFour;
    public final TextView tvQuit;
    public final ConstraintLayout clDialog;

public FourTextBindingBase(final Object o, final View view, final ConstraintLayout clDialog, final TextView tvContinue, final TextView labelTwo, final TextView tvQuit, final TextView labelFour) {
        super(o, view, 0);
        this.clDialog = clDialog;
        this.tvContinue = tvContinue;
        this.labelTwo = labelTwo;
        this.tvQuit = tvQuit;
        this.labelFour = labelFour;
    }
}
