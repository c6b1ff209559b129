/*
 * Counts burpee repetitions from pose results, as a SitUpDrill subclass. drawHumanAction skips
 * frames unless drillActive is set, needCloseCamera is false and at least 500 ms have passed since
 * lastHitTime. It then picks a check through CameraStateHelper.mapSlot(phase); both checks start
 * with isBodyAligned and then test the neck against the vertical through the feet. An accepted
 * frame scores, stamps lastHitTime through recordHitAt and sets phase, and startDrill restores the
 * default phase.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill3.SitUpDrill;
import com.fenratia.gsport.human.HumanResult;
import app.geometry.AppUtils;
import graphics.CameraStateHelper;

public final class BurpeeDrill extends SitUpDrill {

    private static final int DEFAULT_PHASE = 2;
    /**
     * Chooses the check in drawHumanAction through CameraStateHelper.mapSlot, and is reset to
     * DEFAULT_PHASE on each startDrill.
     */
    public int phase = DEFAULT_PHASE;
    public long lastHitTime;

    public final void recordHitAt(HumanResult humanResult) {
        // Stamping the time here holds off further hits for 500 ms in drawHumanAction.
        lastHitTime = System.currentTimeMillis();
        PointF position = humanResult.getChestCenter();
        // Screen y grows downward, so subtracting places the score animation 50 dp above the chest
        // center.
        position.y -= dpToPx(50);
        ScoreAnimRunnable scoreAnimRunnable = new ScoreAnimRunnable(this, 5, position, 2);
        runOnUiThread(scoreAnimRunnable);
    }

    /**
     * Passes only when all three angles from AppUtils.computeTriangleAngle reach their minimums:
     * 130 for neck, foot and buttocks, 120 for neck, knee and buttocks, and 130 for buttocks, foot
     * and knee. The first angle below its limit returns false, and exactly 130 still passes.
     */
    public static boolean isBodyAligned(HumanResult humanResult) {
        PointF bodyStanding = humanResult.getFootCenter(0);
        double angel1 = AppUtils.computeTriangleAngle(humanResult.getBodyPoint(
                HumanResult.BodyIndex.neck), bodyStanding, humanResult.getButtocksCenter());
        if (angel1 < 130)return false;

        double angle2 = AppUtils.computeTriangleAngle(humanResult.getBodyPoint(
                HumanResult.BodyIndex.neck), humanResult.getKneeCenter(), humanResult.getButtocksCenter());
        if (angle2 < 120) return false;

        double angel3 = AppUtils.computeTriangleAngle(humanResult.getButtocksCenter(), bodyStanding, humanResult.getKneeCenter());
        return !(angel3 < 130);
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int totalUser, int userIndex, boolean needCloseCamera) {
        // Frames within 500 ms of the last hit, on either side, are skipped, and the super call at
        // the end runs in every case.
        if (drillActive && !needCloseCamera &&
                Math.abs(System.currentTimeMillis() - lastHitTime) >= 500) {
            boolean unchanged;
            switch (CameraStateHelper.mapSlot(phase)) {
                case 0:
                    boolean allowed = true;
                    if (!isBodyAligned(humanResult)) {
                        allowed = false;
                    } else {
                        PointF bodyStartPoint = humanResult.getFootCenter(0);
                        PointF a = humanResult.getBodyPoint(HumanResult.BodyIndex.neck);
                        // c lies at y = 0 straight above the foot, which gives a vertical
                        // reference for the angle with the neck; above 30 the pose is rejected.
                        PointF c = new PointF(bodyStartPoint.x, 0);
                        PointF b = bodyStartPoint;
                        double angle = AppUtils.computeTriangleAngle(
                                a, c, b);
                        if (angle > 30) allowed = false;
                    }

                    unchanged = !allowed;
                    if (allowed) {
                        onHit(unchanged, 5);
                        playCountSound();
                        recordHitAt(humanResult);
                        phase = 2;
                    }

                    break;
                case 1:
                    boolean banned = false;
                    if (!isBodyAligned(humanResult)) {
                        banned = true;
                    } else {
                        PointF bodyStartPoint = humanResult.getFootCenter(0);
                        PointF a = humanResult.getBodyPoint(HumanResult.BodyIndex.neck);
                        PointF c = new PointF(bodyStartPoint.x, 0);
                        PointF b = bodyStartPoint;
                        double aAngle = AppUtils.computeTriangleAngle(a, c, b);
                        // This phase needs the same angle to stay within 60 to 120 inclusive.
                        if (aAngle > 120 || aAngle < 60) banned = true;
                    }

                    if (!banned) {
                        onHitScore(5);
                        recordHitAt(humanResult);
                        phase = 1;
                    }
                    break;
            }
        }
        return super.drawHumanAction(humanResult, totalUser, userIndex, needCloseCamera);
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        phase = DEFAULT_PHASE;
        playHumanVoice("sound/hint/burpee_intro.mp3");
    }

    @Override
    public final float getBody_align_visible() {
        // Falls back to 0.2 when no drill is loaded or its configured value is 0.
        if (currentDrill == null || currentDrill.getBody_align_visible() == 0) {
            return 0.2f;
        }
        return currentDrill.getBody_align_visible();
    }
}
