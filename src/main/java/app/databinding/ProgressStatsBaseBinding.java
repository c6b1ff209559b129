/*
 * Abstract binding that holds a root ConstraintLayout, an icon, a progress bar and five labels in
 * final public fields. A concrete subclass constructor sets them once and they are never
 * reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressStatsBaseBinding extends ViewDataBinding {
    /**
     * The five labels share the TextView type, so only their position tells labelOne from
     * labelFive; swapping two arguments still compiles.
     */
    public ProgressStatsBaseBinding(Object bindingComponent, View view,
                                    ConstraintLayout rootLayout,
                                    ImageView icon,
                                    ProgressBar progressBar,
                                    TextView labelOne,
                                    TextView labelTwo,
                                    TextView labelThree,
                                    TextView labelFour,
                                    TextView labelFive) {
        // Reserves no observable-field slots in ViewDataBinding.
        super(bindingComponent, view, 0);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.progressBar = progressBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /**
     * rootLayout is passed separately from view, the binding root, so the two may or may not be
     * the same object.
     */
    public final ConstraintLayout rootLayout;
    public final ImageView icon;
    public final ProgressBar progressBar;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
}
