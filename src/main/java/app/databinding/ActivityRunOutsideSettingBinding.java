/*
 * Holds direct references to the views of one settings screen: three switches, a TitleBar, an info
 * TextView and five row views. Code that has already mapped the inflated layout passes each view
 * to the constructor, which stores it in a final field, so callers reach the views without
 * lookups.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityRunOutsideSettingBinding extends ViewDataBinding {

    public final android.widget.Switch switchOne;
    public final android.widget.Switch switchTwo;
    public final android.widget.Switch switchThree;
    public final com.bravevik.app.widegt.TitleBar titleBar;
    public final android.widget.TextView infoText;
    public final android.view.View rowOne;
    public final android.view.View rowTwo;
    public final android.view.View rowThree;
    public final android.view.View rowFour;
    public final android.view.View rowFive;

    /**
     * Arguments are stored in the order declared; the five row views share one type, as do the
     * three switches, so swapped arguments compile and bind the wrong rows.
     */
    public ActivityRunOutsideSettingBinding(Object bindingComponent,
        View root,
        android.widget.Switch switchOne,
        android.widget.Switch switchTwo,
        android.widget.Switch switchThree,
        com.bravevik.app.widegt.TitleBar titleBar,
        android.widget.TextView infoText,
        android.view.View rowOne,
        android.view.View rowTwo,
        android.view.View rowThree,
        android.view.View rowFour,
        android.view.View rowFive
    ) {
        // The 0 is the count of local observable fields the base class tracks for this binding.
        super(bindingComponent, root, 0);
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.titleBar = titleBar;
        this.infoText = infoText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
    }
}
