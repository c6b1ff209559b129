/*
 * Abstract binding for the activity_hw_punch layout. It holds a final reference to each view that
 * callers need, filled once by the constructor. Its static inflate and bind helpers go through
 * ViewDataBinding, so the binding registered for that layout is created and then cast to this
 * type. Callers reach the views only through these public fields, and the class itself sets no
 * data on them.
 */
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
 * Every field is final and public, so once a concrete subclass passes its views up, the set of
 * views is fixed for the life of the binding.
 */
public abstract class DashboardBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final TextView tvCardLevel;
    @NonNull
    public final LinearLayoutCompat clMonthThird;
    @NonNull
    public final ConstraintLayout clMonth;
    @NonNull
    public final LinearLayoutCompat clYesterday;
    @NonNull
    public final ConstraintLayout clLastWeekBoard;
    @NonNull
    public final ConstraintLayout clMonthFirst;
    @NonNull
    public final ConstraintLayout clLevel;
    @NonNull
    public final ConstraintLayout clMonthSecond;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout llRankBoard;
    @NonNull
    public final LinearLayoutCompat ivNotSummarize;
    /**
     * The three progress indicators come from the Material components library, and this class sets
     * no range or value on them.
     */
    @NonNull
    public final LinearProgressIndicator pbLevel;
    @NonNull
    public final LinearProgressIndicator pbYourHomework;
    @NonNull
    public final LinearProgressIndicator pbClassHomework;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvImprove;
    @NonNull
    public final UsersWidget2 uwLevel;
    @NonNull
    public final TextView tvNumCardTotal;
    @NonNull
    public final TextView tvNumCardMonth;
    @NonNull
    public final TextView tvNumCardWeek;
    @NonNull
    public final TextView tvYesterday;
    @NonNull
    public final TextView tvFirstNames;
    @NonNull
    public final TextView tvSecondNames;
    @NonNull
    public final TextView tvThirdNames;
    @NonNull
    public final TextView tvWeek;
    @NonNull
    public final TextView tvYouComplete;
    @NonNull
    public final TextView tvTrainTime;
    @NonNull
    public final TextView tvClassComplete;
    @NonNull
    public final TextView tvAverageRawHit;
    @NonNull
    public final TextView tvSay;
    @NonNull
    public final TextView tvCody;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvDailyStats;
    @NonNull
    public final TextView askForLeave;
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
    @NonNull
    public final UsersWidget2 usersWidgetPattern;
    @NonNull
    public final UsersWidget2 uwFirst;
    @NonNull
    public final UsersWidget2 uwSeconds;
    @NonNull
    public final UsersWidget2 uwThirds;
    @NonNull
    public final UsersWidget2 usersWidgetWeek;

    /**
     * Parameters arrive in the same order as the field declarations. Many of them are TextView, so
     * swapping two still compiles but ties each field to the wrong view. A subclass must pass its
     * mapped views in exactly this order.
     */
    public DashboardBinding(
            Object bindingComponent, View view,
            TextView tvCardLevel,
            LinearLayoutCompat clMonthThird,
            ConstraintLayout clMonth,
            LinearLayoutCompat clYesterday,
            ConstraintLayout clLastWeekBoard,
            ConstraintLayout clMonthFirst,
            ConstraintLayout clLevel,
            ConstraintLayout clMonthSecond,
            ImageView imageView3,
            LinearLayout llRankBoard,
            LinearLayoutCompat ivNotSummarize,
            LinearProgressIndicator pbLevel,
            LinearProgressIndicator pbYourHomework,
            LinearProgressIndicator pbClassHomework,
            TextView tvScore, TextView tvImprove,
            UsersWidget2 uwLevel,
            TextView tvNumCardTotal, TextView tvNumCardMonth,
            TextView tvNumCardWeek, TextView tvYesterday,
            TextView tvFirstNames, TextView tvSecondNames,
            TextView tvThirdNames, TextView tvWeek,
            TextView tvYouComplete, TextView tvTrainTime,
            TextView tvClassComplete, TextView tvAverageRawHit,
            TextView tvSay, TextView tvCody,
            TextView tvNick, TextView tvDailyStats,
            TextView askForLeave, TextView countLabel,
            TextView remarkLabel, TextView tipLabel,
            TextView levelLabel, TextView periodLabel,
            TextView rankLabel, TextView summaryLabel,
            TextView detailLabel,
            UsersWidget2 usersWidgetPattern,
            UsersWidget2 uwFirst,
            UsersWidget2 uwSeconds,
            UsersWidget2 uwThirds,
            UsersWidget2 usersWidgetWeek
    ) {
        // Zero local fields means the layout tracks no observable objects, so no field-change
        // listeners are created for it.
        super(bindingComponent, view, 0);
        // Java requires each final field to be assigned exactly once before the constructor
        // returns, and each one is assigned once here. The order of these assignments has no
        // effect.
        this.tvCardLevel = tvCardLevel;
        this.clMonthThird = clMonthThird;
        this.clMonth = clMonth;
        this.clYesterday = clYesterday;
        this.clLastWeekBoard = clLastWeekBoard;
        this.clMonthFirst = clMonthFirst;
        this.clLevel = clLevel;
        this.clMonthSecond = clMonthSecond;
        this.imageView3 = imageView3;
        this.llRankBoard = llRankBoard;
        this.ivNotSummarize = ivNotSummarize;
        this.pbLevel = pbLevel;
        this.pbYourHomework = pbYourHomework;
        this.pbClassHomework = pbClassHomework;
        this.tvScore = tvScore;
        this.tvImprove = tvImprove;
        this.uwLevel = uwLevel;
        this.tvNumCardTotal = tvNumCardTotal;
        this.tvNumCardMonth = tvNumCardMonth;
        this.tvNumCardWeek = tvNumCardWeek;
        this.tvYesterday = tvYesterday;
        this.tvFirstNames = tvFirstNames;
        this.tvSecondNames = tvSecondNames;
        this.tvThirdNames = tvThirdNames;
        this.tvWeek = tvWeek;
        this.tvYouComplete = tvYouComplete;
        this.tvTrainTime = tvTrainTime;
        this.tvClassComplete = tvClassComplete;
        this.tvAverageRawHit = tvAverageRawHit;
        this.tvSay = tvSay;
        this.tvCody = tvCody;
        this.tvNick = tvNick;
        this.tvDailyStats = tvDailyStats;
        this.askForLeave = askForLeave;
        this.countLabel = countLabel;
        this.remarkLabel = remarkLabel;
        this.tipLabel = tipLabel;
        this.levelLabel = levelLabel;
        this.periodLabel = periodLabel;
        this.rankLabel = rankLabel;
        this.summaryLabel = summaryLabel;
        this.detailLabel = detailLabel;
        this.usersWidgetPattern = usersWidgetPattern;
        this.uwFirst = uwFirst;
        this.uwSeconds = uwSeconds;
        this.uwThirds = uwThirds;
        this.usersWidgetWeek = usersWidgetWeek;
    }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the root detached. Without a parent,
    // LayoutInflater does not apply the root's layout_ attributes, so use the three-argument form
    // when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflateInternal inflates R.layout.activity_hw_punch with a null binding component and
    // returns the binding registered for that layout. The cast holds only if that registered
    // binding is a DashboardBinding.
    return (DashboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_hw_punch, parent, attachToParent, null);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View view) {
    // This binds a view tree already inflated from the same layout instead of inflating a new one,
    // and the same cast rule applies.
    return (DashboardBinding) ViewDataBinding.bind(null, view, R.layout.activity_hw_punch);
  }
}
