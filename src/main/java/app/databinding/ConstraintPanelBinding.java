/*
 * Abstract base holding ten view references for a panel layout: three ConstraintLayout sections,
 * two icons and five text views. A concrete subclass resolves the views and passes them in. The
 * fields are final, so they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintPanelBinding extends ViewDataBinding {
    public final ConstraintLayout headerPanel;
    public final ConstraintLayout bodyPanel;
    public final ConstraintLayout footerPanel;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView hintText;
    public final TextView actionText;

    public ConstraintPanelBinding(Object bindingComponent, View root, ConstraintLayout headerPanel, ConstraintLayout bodyPanel,
                                  ConstraintLayout footerPanel, ImageView leftIcon,
                                  ImageView rightIcon, TextView titleText, TextView subtitleText,
                                  TextView valueText, TextView hintText, TextView actionText) {
        // The third argument to ViewDataBinding is the count of observable fields to track; zero
        // means none are watched.
        super(bindingComponent, root, 0);
        this.headerPanel = headerPanel;
        this.bodyPanel = bodyPanel;
        this.footerPanel = footerPanel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionText = actionText;
    }

}
