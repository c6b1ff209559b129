/*
 * Extends the rope-skipping drill with a live jump-rate gauge. Each non-interrupt hit counts
 * recent JumpRopeAction records inside a one-second window to get a new rate. computeLevel ramps
 * from the previous gauge value to that rate over half a window, then fades it to zero over the
 * next half. startDrill, and every drawObject while the drill is active, post a DrillTickRunnable
 * with the current value. startDrill also picks the target range from count_per_min_split by
 * target_parse, and loadRhythmFromParse picks the clap rhythm the same way.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.record.Record;
import com.bravevik.app.R;

import java.util.List;

/**
 * Rope-skipping drill that measures the jump rate over a one-second window
 * and maps it to one of three levels (slow / medium / fast).
 */
public final class JumpRopeRateActivity extends JumpRopeDrillActivity {

    /**
     * Set in startDrill from the score duration in seconds; for example, 60.0 becomes 60000.
     */
    public int durationMs;
    /** Clap rhythm (beats per minute) for getRhythmFreq; starts at the base's value until loadRhythmFromParse picks one. */
    public int rhythmFreq = super.getRhythmFreq();
    public long startTimeMs;
    public int count;
    public ConstraintLayout containerLayout;
    public float currentRate;
    public RoundCornerProgressBar progressBar;
    public PointF anchorPoint;
    /**
     * rangeLow and rangeHigh bound the chosen pace; fast has no upper bound. They stay unchanged
     * when target_parse matches none of the three names.
     */
    public int rangeLow;
    public int rangeHigh;
    /**
     * Start and end of the current gauge ramp, both set on each hit.
     */
    public float fromLevel;
    public float toLevel;
    /**
     * Before any hit this is 0, so the elapsed time is huge and computeLevel returns 0.
     */
    public long lastHitTimeMs;
    public final int windowMs = 1000;

    /* --- level resources --- */
    public final int[] levelColors = new int[]{0xFFC0E43D, 0xFFF7C22B, 0xFFFF5D2F};
    /**
     * Indexed by levelForRate, 0 to 2, in step with levelColors.
     */
    public final int[] levelIcons = new int[]{2131690343, 2131690345, 2131690344};

    @Override
    public final int getHitEffectRes() {
        return levelIcons[levelForRate(currentRate)];
    }

    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel object) {
        if (!(action instanceof InterruptAction)) {
            // Starts the new ramp from the gauge's current value, so the display does not jump.
            fromLevel = computeLevel(windowMs);
            lastHitTimeMs = System.currentTimeMillis();
            float rate = 0.0f;
            if (getRecord() != null && getRecord().getInteractions() != null) {
                int hits = 0;
                // spanMs starts at 1 so the division is never by zero. Records are scanned newest
                // first; non-jump records are skipped, and the scan stops at the first jump that
                // ended before the cutoff.
                long spanMs = 1;
                long cutoff = System.currentTimeMillis() - windowMs;
                List<Record.InteractionsBean> list = getRecord().getInteractions();
                for (int i = list.size() - 1; i >= 0; i--) {
                    Record.InteractionsBean bean = list.get(i);
                    if (!"JumpRopeAction".equals(bean.getAction_name())) continue;
                    if (bean.getEnd_time() < cutoff) break;
                    hits++;
                    spanMs += bean.getTake_time();
                }
                // Hits per second over their summed take time, with the span capped at 5 s. For
                // example, three jumps of 300 ms give span 901 and a rate of 3000/901 ≈ 3.33.
                // Without a record the rate stays 0.
                rate = (float) hits * windowMs / Math.min(5000L, spanMs);
            }
            toLevel = rate;
        }
        // The base onHit runs for every action, interrupts included.
        super.onHit(interaction, action, object);
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        durationMs = (int) (getDrill().getScore_duration_ts() * 1000.0);
        startTimeMs = System.currentTimeMillis();
        count = 0;
        switch (getDrill().getTarget_parse()) {
            case "medium":
                rangeLow = getDrill().getCount_per_min_split().get(1);
                rangeHigh = getDrill().getCount_per_min_split().get(2);
                break;
            case "fast":
                rangeLow = getDrill().getCount_per_min_split().get(2);
                rangeHigh = Integer.MAX_VALUE;
                break;
            case "slow":
                rangeLow = getDrill().getCount_per_min_split().get(0);
                rangeHigh = getDrill().getCount_per_min_split().get(1);
                break;
        }
        runOnUiThread(new DrillTickRunnable(computeLevel(windowMs), 0, this));
    }

    /**
     * Example with fromLevel 2, toLevel 4 and window 1000: elapsed 250 gives 2 + 250*2/500 = 3,
     * and elapsed 750 gives (1 - 250/500)*4 = 2. Beyond the window, or with a negative elapsed
     * time, it gives 0.
     */
    public final float computeLevel(int windowMs) {
        long elapsed = System.currentTimeMillis() - lastHitTimeMs;
        if (elapsed > windowMs || elapsed < 0) return 0;
        int half = windowMs / 2;
        if (elapsed <= half) {
            return fromLevel + elapsed * (toLevel - fromLevel) / half;
        } else {
            return (1 - (float) (elapsed - half) / half) * toLevel;
        }
    }

    @Override
    public final void drawObject(boolean partial) {
        super.drawObject(partial);
        if (drillActive) {
            runOnUiThread(new DrillTickRunnable(computeLevel(windowMs), 0, this));
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        // The inflated gauge layout fills the scene (-1 is MATCH_PARENT); progressBar and
        // containerLayout come from it.
        View smiley = LayoutInflater.from(getContext()).inflate(2131558848, null, false);
        smiley.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -1));
        sceneLayout.addView(smiley);
        progressBar = smiley.findViewById(R.id.progress_bar);
        containerLayout = smiley.findViewById(R.id.container);
    }

    /**
     * The rate is compared against split entries 1 and 2 only. For example, split [0,100,150]
     * gives level 1 for 120 and level 2 for 150.
     */
    public final int levelForRate(float rate) {
        List<Integer> split = getDrill().getCount_per_min_split();
        if (rate < split.get(1)) return 0;
        if (rate < split.get(2)) return 1;
        return 2;
    }

    public final PointF getAnchorPoint() {
        // Computed once, then cached. It returns null until the container has a nonzero width, so
        // callers get a value only after layout.
        if (anchorPoint != null) return anchorPoint;
        if (containerLayout == null || containerLayout.getWidth() == 0) return null;
        float dpOffset = DensityUtils.dpToPx(getContext(), 20.0F);
        float dpY = DensityUtils.dpToPx(getContext(), 30.0F);
        // The point lies 20 dp left of the container's horizontal centre, and half the container's
        // width plus 30 dp above its top.
        anchorPoint = new PointF(
                containerLayout.getX() + containerLayout.getWidth() / 2 - dpOffset,
                containerLayout.getY() - containerLayout.getWidth() / 2 - dpY
        );
        return anchorPoint;
    }

    public final void loadRhythmFromParse() {
        // Takes rhythm entry 0, 1 or 2 for slow, medium or fast; any other target leaves
        // rhythmFreq unchanged.
        switch (getDrill().getTarget_parse()) {
            case "fast":
                rhythmFreq = getDrill().getRythum_at_parse().get(2);
                break;
            case "medium":
                rhythmFreq = getDrill().getRythum_at_parse().get(1);
                break;
            case "slow":
                rhythmFreq = getDrill().getRythum_at_parse().get(0);
                break;
        }
    }

    @Override
    public final int getRhythmFreq() {
        return rhythmFreq;
    }

    /** Starts or stops the base clap loop (playRhythm / stopRhythm). */
    public final void setRhythming(boolean on) {
        if (on) {
            playRhythm();
        } else {
            stopRhythm();
        }
    }

    /**
     * Flips the clap loop based on the base's isRhythming state.
     */
    public final void toggleRhythm() {
        setRhythming(!isRhythming());
    }
}
