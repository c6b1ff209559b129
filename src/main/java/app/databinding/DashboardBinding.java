package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.bravevik.app.widegt.UsersWidget2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

/**
 * Abstract holder for 47 views of the dashboard layout. It declares no binding logic, so a
 * subclass supplies executeBindings and the dirty state.
 */
public abstract class DashboardBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final TextView headerLabel;
    @NonNull
    public final LinearLayoutCompat summaryGroup;
    @NonNull
    public final ConstraintLayout cardBottom;
    @NonNull
    public final LinearLayoutCompat rowStatsGroup;
    @NonNull
    public final ConstraintLayout cardFooter;
    @NonNull
    public final ConstraintLayout cardMiddle;
    @NonNull
    public final ConstraintLayout cardTop;
    @NonNull
    public final ConstraintLayout chartPanel;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout infoPanel;
    @NonNull
    public final LinearLayoutCompat progressGroup;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final LinearProgressIndicator progressBar2;
    @NonNull
    public final LinearProgressIndicator progressBar3;
    @NonNull
    public final TextView progressLabel;
    @NonNull
    public final TextView progressPercent;
    /**
     * This field is separate from the five avatar fields at the end. It sits between the progress
     * views and the labels in the parameter list.
     */
    @NonNull
    public final UsersWidget2 userAvatars;
    @NonNull
    public final TextView captionLabel;
    @NonNull
    public final TextView dateLabel;
    @NonNull
    public final TextView footerLabel;
    @NonNull
    public final TextView hintLabel;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final TextView noteLabel;
    @NonNull
    public final TextView rateLabel;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView totalLabel;
    @NonNull
    public final TextView typeLabel;
    @NonNull
    public final TextView unitLabel;
    @NonNull
    public final TextView unselectedLabel;
    @NonNull
    public final TextView valueLabel;
    @NonNull
    public final TextView descriptionLabel;
    @NonNull
    public final TextView countLabel;
    @NonNull
    public final TextView remarkLabel;
    @NonNull
    public final TextView tipLabel;
    @NonNull
    public final TextView levelLabel;
    @NonNull
    public final TextView periodLabel;
    @NonNull
    public final TextView rankLabel;
    @NonNull
    public final TextView summaryLabel;
    @NonNull
    public final TextView detailLabel;
    /**
     * These five avatar widgets come last in the constructor, after all labels. Keep them there
     * when adding labels so existing subclass argument lists stay aligned.
     */
    @NonNull
    public final UsersWidget2 teamAvatars;
    @NonNull
    public final UsersWidget2 guestAvatars;
    @NonNull
    public final UsersWidget2 memberAvatars;
    @NonNull
    public final UsersWidget2 ownerAvatars;
    @NonNull
    public final UsersWidget2 adminAvatars;

    /**
     * Subclasses pass views by position in exactly this order. Runs of same-typed parameters, such
     * as the 28 TextView and 6 UsersWidget2 arguments, still compile when two are swapped but wire
     * the wrong view to a field, so check each by view id.
     */
    public DashboardBinding(
            Object bindingComponent, View view,
            TextView headerLabel,
            LinearLayoutCompat summaryGroup,
            ConstraintLayout cardBottom,
            LinearLayoutCompat rowStatsGroup,
            ConstraintLayout cardFooter,
            ConstraintLayout cardMiddle,
            ConstraintLayout cardTop,
            ConstraintLayout chartPanel,
            ImageView avatarImage,
            LinearLayout infoPanel,
            LinearLayoutCompat progressGroup,
            LinearProgressIndicator progressBar,
            LinearProgressIndicator progressBar2,
            LinearProgressIndicator progressBar3,
            TextView progressLabel, TextView progressPercent,
            UsersWidget2 userAvatars,
            TextView captionLabel, TextView dateLabel,
            TextView footerLabel, TextView hintLabel,
            TextView nameLabel, TextView noteLabel,
            TextView rateLabel, TextView statusLabel,
            TextView subtitleLabel, TextView timeLabel,
            TextView titleLabel, TextView totalLabel,
            TextView typeLabel, TextView unitLabel,
            TextView unselectedLabel, TextView valueLabel,
            TextView descriptionLabel, TextView countLabel,
            TextView remarkLabel, TextView tipLabel,
            TextView levelLabel, TextView periodLabel,
            TextView rankLabel, TextView summaryLabel,
            TextView detailLabel,
            UsersWidget2 teamAvatars,
            UsersWidget2 guestAvatars,
            UsersWidget2 memberAvatars,
            UsersWidget2 ownerAvatars,
            UsersWidget2 adminAvatars
    ) {
        // Every field is final and set once here, so a view replaced later in the hierarchy is not
        // reflected by the binding.
        super(bindingComponent, view, 0);
        this.headerLabel = headerLabel;
        this.summaryGroup = summaryGroup;
        this.cardBottom = cardBottom;
        this.rowStatsGroup = rowStatsGroup;
        this.cardFooter = cardFooter;
        this.cardMiddle = cardMiddle;
        this.cardTop = cardTop;
        this.chartPanel = chartPanel;
        this.avatarImage = avatarImage;
        this.infoPanel = infoPanel;
        this.progressGroup = progressGroup;
        this.progressBar = progressBar;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.progressLabel = progressLabel;
        this.progressPercent = progressPercent;
        this.userAvatars = userAvatars;
        this.captionLabel = captionLabel;
        this.dateLabel = dateLabel;
        this.footerLabel = footerLabel;
        this.hintLabel = hintLabel;
        this.nameLabel = nameLabel;
        this.noteLabel = noteLabel;
        this.rateLabel = rateLabel;
        this.statusLabel = statusLabel;
        this.subtitleLabel = subtitleLabel;
        this.timeLabel = timeLabel;
        this.titleLabel = titleLabel;
        this.totalLabel = totalLabel;
        this.typeLabel = typeLabel;
        this.unitLabel = unitLabel;
        this.unselectedLabel = unselectedLabel;
        this.valueLabel = valueLabel;
        this.descriptionLabel = descriptionLabel;
        this.countLabel = countLabel;
        this.remarkLabel = remarkLabel;
        this.tipLabel = tipLabel;
        this.levelLabel = levelLabel;
        this.periodLabel = periodLabel;
        this.rankLabel = rankLabel;
        this.summaryLabel = summaryLabel;
        this.detailLabel = detailLabel;
        this.teamAvatars = teamAvatars;
        this.guestAvatars = guestAvatars;
        this.memberAvatars = memberAvatars;
        this.ownerAvatars = ownerAvatars;
        this.adminAvatars = adminAvatars;
    }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (DashboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hw_punch, parent, attachToParent, null);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View view) {
    return (DashboardBinding) ViewDataBinding.bind(null, view, R.layout.activity_hw_punch);
  }
}
