/*
 * Abstract base with two constructors, for layouts with either five TextViews or an anchor view
 * plus four TextViews. The four shared labels are final, while anchorView and labelFive stay
 * mutable and each is set by only one constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding4 extends ViewDataBinding {

    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public View anchorView;
    public TextView labelFive;

    // Variant with five text views.
    public TextPairBinding4(Object bindingComponent, View root, TextView labelOne,
                            TextView labelTwo, TextView labelThree, TextView labelFour,
                            TextView labelFive) {
        // anchorView stays null with this constructor.
        super(bindingComponent, root, 0);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    // Variant with an anchor view and four text views.
    public TextPairBinding4(Object bindingComponent, View root, View anchorView, TextView labelOne,
                            TextView labelTwo, TextView labelThree, TextView labelFour) {
        // labelFive stays null with this constructor; both constructors pass zero observable
        // fields.
        super(bindingComponent, root, 0);
        this.anchorView = anchorView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
