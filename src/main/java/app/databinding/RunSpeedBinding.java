/*
 * Exposes the views of one layout as typed fields, with static helpers that inflate the layout or
 * bind an existing view of it. The constructor stores six views and then assigns five of them a
 * second time to alias fields, so two names reach each of those views. speedView has no alias.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.fenratia.crazyrope.ui.drill.jumpropefixspeed.SpeedView;
import com.fenratia.gsport.widget.RunHalfView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bravevik.app.R;

public abstract class RunSpeedBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final RunHalfView runView;
    public final SpeedView speedView;
    public final TextView distanceText;
    public final TextView timeText;
    public final TextView caloriesText;
    public final AppCompatTextView stepText;
    // The layout's own names for the same views (ids rhv_score_background, tv_*; JumpRopeFixSpeedDrill uses them):
    public final RunHalfView rhvScoreBackground;
    public final TextView tvScore;
    public final TextView tvScoreBackground;
    public final TextView tvScoreUnit;
    public final AppCompatTextView tvTargetSpeed;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * distanceText, timeText and caloriesText share the TextView type, so swapping two of them
     * compiles and also moves their aliases.
     */
    public RunSpeedBinding(Object obj, View view, RunHalfView runView,
                           SpeedView speedView, TextView distanceText, TextView timeText,
                           TextView caloriesText, AppCompatTextView stepText) {
        super(obj, view, 0);
        this.runView = runView;
        this.speedView = speedView;
        this.distanceText = distanceText;
        this.timeText = timeText;
        this.caloriesText = caloriesText;
        this.stepText = stepText;
        // Each alias holds the same object as its counterpart. rhvScoreBackground is runView, and
        // tvScore, tvScoreBackground, tvScoreUnit and tvTargetSpeed are distanceText, timeText,
        // caloriesText and stepText. Changing an argument or its position therefore changes both
        // names at once.
        this.rhvScoreBackground = runView;
        this.tvScore = distanceText;
        this.tvScoreBackground = timeText;
        this.tvScoreUnit = caloriesText;
        this.tvTargetSpeed = stepText;
    }

  @NonNull
  public static RunSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return (RunSpeedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.drill_jump_rope_fix_speed, parent, attachToParent, null);
  }

  @NonNull
  public static RunSpeedBinding bind(@NonNull View view) {
    return (RunSpeedBinding) ViewDataBinding.bind(null, view, R.layout.drill_jump_rope_fix_speed);
  }
}
