/*
 * Holds nineteen views of one screen as final fields for a subclass to fill. They are two
 * ConstraintLayouts, an ImageView, a LinearLayout, two RecyclerViews, title and nine other
 * TextViews, two AppCompatTextViews and a plain View. The constructor only copies its arguments,
 * in the order the comment on it gives, into fields that cannot change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragHomeworkBinding extends ViewDataBinding {
    public final ImageView ivWinterVacation;
    public final LinearLayout llEquipment;
    public final AppCompatTextView badge;
    public final AppCompatTextView caption;
    public final ConstraintLayout llEmpty;
    public final View divider;
    public final ConstraintLayout clReward;
    public final TextView tvGrade;
    public final TextView tvSummerTag;
    public final TextView tvView;
    public final TextView tvPoint;
    public final RecyclerView rvDays;
    public final RecyclerView rvHomework;
    public final TextView tvDrills;
    public final TextView tvRewardTitle;
    public final TextView tvEquipment;
    public final TextView tvAction;
    public final TextView tvDate;
    public final TextView title;

    /**
     * Order is llEmpty, clReward, title, ivWinterVacation, llEquipment, the two lists, stats one to
     * nine, badge, caption, then the divider last. The nine stats share TextView and the two lists
     * share RecyclerView, so swapped arguments compile but bind the wrong views.
     */
    public FragHomeworkBinding(Object bindingComponent, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView title2, ImageView ivWinterVacation2, LinearLayout llEquipment2, RecyclerView rvDays2, RecyclerView rvHomework2, TextView tvDrills2, TextView tvDate2, TextView tvAction2, TextView tvView2, TextView tvSummerTag2, TextView tvEquipment2, TextView tvRewardTitle2, TextView tvGrade2, TextView tvPoint2, AppCompatTextView badge2, AppCompatTextView caption2, View view2) {
        // The 0 is the local field count: no observable fields are watched, so nothing here
        // triggers a rebind.
        super(bindingComponent, view, 0);
        this.llEmpty = constraintLayout;
        this.clReward = constraintLayout2;
        this.title = title2;
        this.ivWinterVacation = ivWinterVacation2;
        this.llEquipment = llEquipment2;
        this.rvDays = rvDays2;
        this.rvHomework = rvHomework2;
        this.tvDrills = tvDrills2;
        this.tvDate = tvDate2;
        this.tvAction = tvAction2;
        this.tvView = tvView2;
        this.tvSummerTag = tvSummerTag2;
        this.tvEquipment = tvEquipment2;
        this.tvRewardTitle = tvRewardTitle2;
        this.tvGrade = tvGrade2;
        this.tvPoint = tvPoint2;
        // badge and caption take AppCompatTextView, so passing a plain TextView there fails to
        // compile, unlike swaps among the TextView arguments.
        this.badge = badge2;
        this.caption = caption2;
        // The last argument is typed only as View, so any view can be passed as divider.
        this.divider = view2;
    }
}
