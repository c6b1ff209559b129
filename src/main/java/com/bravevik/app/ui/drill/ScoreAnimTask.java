package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.os.Parcelable;

/**
 * Runs on the UI thread: plays the sound by index, refreshes the score, then shows the score
 * animation at the point.
 */
public final class ScoreAnimTask implements Runnable {
    public final Object activity;
    public final int soundIndex;
    public final int scoreValue;
    public final Parcelable position;

    public ScoreAnimTask(PoseDrillActivity activity, int soundIndex, int scoreValue, PointF position) {
        this.activity = activity;
        this.soundIndex = soundIndex;
        this.scoreValue = scoreValue;
        this.position = position;
    }

    /** Same action for the plank and sit-and-reach drills: sound by index, refresh, score at the point. */
    public ScoreAnimTask(app.drill3.SitUpDrill activity, int soundIndex, int scoreValue, PointF position) {
        this.activity = activity;
        this.soundIndex = soundIndex;
        this.scoreValue = scoreValue;
        this.position = position;
    }

    @Override
    public final void run() {
        // The constructors accept only a PoseDrillActivity or SitUpDrill and a PointF, and
        // both fields are final, so these casts cannot fail.
        app.drill3.DrillBaseActivity poseActivity = (app.drill3.DrillBaseActivity) this.activity;
        PointF point = (PointF) this.position;
        poseActivity.playSuccessSound(this.soundIndex);
        poseActivity.refreshDrillScore();
        poseActivity.showScoreAnim(this.scoreValue, point, true);
    }
}
