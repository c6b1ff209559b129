package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;

/**
 * Shows one settled JumpingJackRopeActivity window (settleScore, after onHit(false, score)).
 * Written from callers: refresh + success sound as JumpingJackActivity's per-jump update
 * (DispatchRunnable case 22); the score at the foot centre as JumpingJackActivity's "score"
 * metric (JumpingJackScoreAnimTask); hitJump (posture seen) moves the heart icons with the posture
 * (HeartEffect.updateSideMargins, as case 22); achievingHideMax (the jump count at each tenth
 * completed jump past 10, else -1) plays the drill's encouragement (playSuccessYeah, the call
 * its onHit makes every 50 successes).
 */
public final class ScoreHintTask implements Runnable {
    public final JumpingJackRopeActivity activity;
    public final int score;
    public final HumanResult result;
    public final boolean hitJump;
    public final int achievingHideMax;

    public ScoreHintTask(JumpingJackRopeActivity activity, int score, HumanResult result, boolean hitJump, int achievingHideMax) {
        this.activity = activity;
        this.score = score;
        this.result = result;
        this.hitJump = hitJump;
        this.achievingHideMax = achievingHideMax;
    }

    @Override
    public final void run() {
        JumpingJackRopeActivity activity = this.activity;
        activity.refreshDrillScore();
        activity.playSuccessSound();
        if (this.result != null) {
            PointF foot = this.result.getFootCenter();
            if (foot != null) {
                activity.showScoreAnim(this.score, foot, false);
            }
        }
        if (this.hitJump && activity.resourceHelper != null) {
            activity.resourceHelper.updateSideMargins(activity.lastPostureOpen);
        }
        if (this.achievingHideMax > 0) {
            activity.playSuccessYeah();
        }
    }
}
