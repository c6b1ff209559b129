package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds nineteen view references. Each one is set once, from the constructor.
 */
public abstract class ProfileBinding6 extends ViewDataBinding {
    public final ImageView avatar;
    public final LinearLayout actionRow;
    public final AppCompatTextView badge;
    public final AppCompatTextView caption;
    public final ConstraintLayout container;
    public final View divider;
    public final ConstraintLayout contentLayout;
    public final TextView statsEight;
    public final TextView statsFive;
    public final TextView statsFour;
    public final TextView statsNine;
    public final RecyclerView listPrimary;
    public final RecyclerView listSecondary;
    public final TextView statsOne;
    public final TextView statsSeven;
    public final TextView statsSix;
    public final TextView statsThree;
    public final TextView statsTwo;
    public final TextView title;

    /**
     * Order is container, contentLayout, title, avatar, actionRow, the two lists, stats one to
     * nine, badge, caption, then the divider last. The nine stats share TextView and the two lists
     * share RecyclerView, so swapped arguments compile but bind the wrong views.
     */
    public ProfileBinding6(Object bindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView title2, ImageView avatar2, LinearLayout actionRow2, RecyclerView listPrimary2, RecyclerView listSecondary2, TextView statsOne2, TextView statsTwo2, TextView statsThree2, TextView statsFour2, TextView statsFive2, TextView statsSix2, TextView statsSeven2, TextView statsEight2, TextView statsNine2, AppCompatTextView badge2, AppCompatTextView caption2, View view2) {
        super(bindingComponent, view, 0);
        this.container = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.title = title2;
        this.avatar = avatar2;
        this.actionRow = actionRow2;
        this.listPrimary = listPrimary2;
        this.listSecondary = listSecondary2;
        this.statsOne = statsOne2;
        this.statsTwo = statsTwo2;
        this.statsThree = statsThree2;
        this.statsFour = statsFour2;
        this.statsFive = statsFive2;
        this.statsSix = statsSix2;
        this.statsSeven = statsSeven2;
        this.statsEight = statsEight2;
        this.statsNine = statsNine2;
        this.badge = badge2;
        this.caption = caption2;
        this.divider = view2;
    }
}
