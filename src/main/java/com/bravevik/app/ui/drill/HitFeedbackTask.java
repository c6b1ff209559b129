/*
 * Packs the arguments for either a football-stop hit response or a model initialisation into a
 * Runnable. In the hit case run() reports the hit, picks a ball effect and sound by score tier,
 * then refreshes the score and shows the score animation at the given point; the model case
 * forwards the stored values unchanged.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.bravevik.app.unity.UnityModelActivity;
import app.detect.ResourceUpdateManager;

import java.io.File;

/**
 * Runs one of two jobs chosen by taskType: 0 is hit feedback for a FootballStopActivity, 1 is model
 * setup. Each constructor fixes the type, and run() casts the Object fields back to match it.
 */
public final class HitFeedbackTask implements Runnable {
    // Selects which action run() performs
    public final int taskType;

    public final Object target;
    /**
     * Points in the hit case; in the model case the count forwarded to invokeInitModel.
     */
    public final int score;
    public final Object holder;
    public final Object scorePoint;

    public HitFeedbackTask(FootballStopActivity drill, int score, FootballStopActivity.BallSprite ball, PointF scorePoint) {
        this.taskType = 0;
        this.target = drill;
        this.score = score;
        this.holder = ball;
        this.scorePoint = scorePoint;
    }

    @Override
    public void run() {
        int task = this.taskType;
        int points = this.score;

        switch (task) {
        case 0:
            PointF pf = (PointF) this.scorePoint;
            FootballStopActivity.BallSprite sprite = (FootballStopActivity.BallSprite) this.holder;
            FootballStopActivity drill = (FootballStopActivity) this.target;
            // Both checks throw if the drill or the score point is null, before any side effect.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drill, "this$0");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pf, "$scorePointF");
            drill.onHit(false, points);
            // Tiers: below 10 slows the ball view to half speed with sound 0; 10 to 19 plays the
            // ball animation with sound 3; 20 and up plays it with the "cheer" file if the model
            // has one, else sound 4. E.g. 15 gives the animation and sound 3.
            if (points < 10) {
                sprite.getBallView().setSpeed(0.5f);
                drill.playSuccessSound(0);
            } else {
                sprite.getBallView().playAnimation();
                if (points >= 20) {
                    File f = drill.getDrillModel().getResourceFile("cheer");
                    if (f != null) {
                        drill.playFileEffectSound(f.getAbsolutePath());
                    } else {
                        drill.playSuccessSound(4);
                    }
                } else {
                    drill.playSuccessSound(3);
                }
            }
            drill.refreshDrillScore();
            drill.showScoreAnim(points, pf, false);
            return;
        default:
            // Passes the fields back in constructor order: file, activity, count, info.
            UnityModelActivity.invokeInitModel(
                    (ResourceUpdateManager.ModelFile) this.target,
                    (UnityModelActivity) this.holder,
                    points,
                    (ResourceUpdateManager.ModelFile) this.scorePoint);
            return;
        }
    }

    public HitFeedbackTask(ResourceUpdateManager.ModelFile file, UnityModelActivity activity, int count, ResourceUpdateManager.ModelFile info) {
        this.taskType = 1;
        this.target = file;
        this.holder = activity;
        this.score = count;
        this.scorePoint = info;
    }
}
