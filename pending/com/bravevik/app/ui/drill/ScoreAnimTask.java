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

    @Override
    public final void run() {
        // The constructor accepts only a PoseDrillActivity and a PointF, and both fields are
        // final, so these casts cannot fail.
        PoseDrillActivity poseActivity = (PoseDrillActivity) this.activity;
        PointF point = (PointF) this.position;
        poseActivity.playSuccessSound(this.soundIndex);
        poseActivity.refreshDrillScore();
        poseActivity.showScoreAnim(this.scoreValue, point, true);
    }
}
