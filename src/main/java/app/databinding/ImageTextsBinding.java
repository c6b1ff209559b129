/*
 * Holds an ImageView and four TextViews of one layout as final fields; the constructor takes the
 * root view first and the binding component last, yet passes them to the base class in its usual
 * order with a local field count of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;

    public ImageTextsBinding(View view, ImageView icon, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
