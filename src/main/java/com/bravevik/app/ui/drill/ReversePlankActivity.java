/*
 * Scores a reverse plank from camera pose points, reusing the PlankActivity flow. startDrill reads
 * max_offset_angle from game_config and turns it into a tangent threshold. checkPose then
 * measures, on each frame, the slopes between elbow, hip and knee points. It accumulates good, bad
 * and unstable time from those slopes. Each 600 ms of good pose can award a hit, a long bad
 * stretch plays an arm or body hint, and lasting instability shows a tilt indicator.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import androidx.annotation.Keep;

import com.bravevik.app.R;

public final class ReversePlankActivity extends PlankActivity {
    /**
     * Tangent threshold for how far the three slopes may differ. 0.58 is about tan(30°).
     */
    public float maxOffsetTangent = 0.58F;

    @Keep
    public static class GameConfig {
        /**
         * Angle in degrees; readConfig accepts only values above 10 and up to 60.
         */
        private float max_offset_angle = 30;

        public float getMax_offset_angle() {
            return max_offset_angle;
        }

        public void setMax_offset_angle(float max_offset_angle) {
            this.max_offset_angle = max_offset_angle;
        }
    }

    /**
     * A valid angle of 45 gives tan 45° = 1.0. A null config or an angle of 10 or 70 resets the
     * threshold to tan 30° ≈ 0.577. Any exception is printed and leaves the previous threshold in
     * place.
     */
    public final void readConfig() {
        try {
            final ReversePlankActivity.GameConfig config = JsonUtil.fromJson(getDrillData().game_config,
                    ReversePlankActivity.GameConfig.class);
            if (config != null &&
                    10 < config.getMax_offset_angle() &&
                    config.getMax_offset_angle() <= 60) {
                maxOffsetTangent = (float) Math.tan(Math.toRadians(config.getMax_offset_angle()));
                return;
            }
            maxOffsetTangent = (float) Math.tan(Math.toRadians(30f));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void startAlign() {
        super.startAlign();
        preAlignView.setAlignBody(R.drawable.ic_hold_mobile_2);
        // Prompt asks the user to prop up the phone and bring both elbows into the on-screen
        // frame.
        preAlignView.setAlignText("将手机架起，双肘支撑进入屏幕框内");
    }

    @Override
    public final void startDrill() {
        super.startDrill();
        // Read after the base drill start, so each drill start picks up game_config again.
        readConfig();
    }

    @Override
    public final void checkPose(PointF[] posePoints) {
        // Indices 0 to 13 are read below, so fewer than 14 points skips the frame.
        if (posePoints != null && posePoints.length >= 14) {
            PointF leftShoulder = posePoints[0];
            PointF rightShoulder = posePoints[1];
            PointF leftElbow = posePoints[2];
            PointF rightElbow = posePoints[4];
            PointF leftHip = posePoints[6];
            PointF rightHip = posePoints[8];
            PointF leftKnee = posePoints[10];
            PointF rightKnee = posePoints[12];
            if (leftElbow != null && leftKnee != null) {
                // Even indices 2 to 12 are used when point 2 lies left of point 10. Otherwise the
                // code switches to odd indices 3 to 13.
                boolean isLeft = leftElbow.x < leftKnee.x;
                if (!isLeft) {
                    leftElbow = posePoints[3];
                    rightElbow = posePoints[5];
                    leftHip = posePoints[7];
                    rightHip = posePoints[9];
                    leftKnee = posePoints[11];
                    rightKnee = posePoints[13];
                }
                // Capped at 100 ms so a stalled frame cannot add a large jump to the pose timers.
                long deltaTime = System.currentTimeMillis() - lastFrameTime;
                if (deltaTime > 100) {
                    deltaTime = 100;
                }
                // Each value is a slope dy/|dx|, or 100 when the points share an x. Elbow
                // (100,200) and hip (300,260) give 60/200 = 0.3.
                float angleLA = leftElbow.x != rightHip.x ? (rightHip.y - leftElbow.y) / Math.abs(leftElbow.x - rightHip.x) : 100;
                float angleBA = rightHip.x != leftKnee.x ? (leftKnee.y - rightHip.y) / Math.abs(rightHip.x - leftKnee.x) : 100;
                float angleBT = rightKnee.x != leftKnee.x ? (rightKnee.y - leftKnee.y) / Math.abs(rightKnee.x - leftKnee.x) : 100;
                float angleLT = leftElbow.x != rightElbow.x ? (rightElbow.y - leftElbow.y) / Math.abs(leftElbow.x - rightElbow.x) : 100;
                // 1.73 is about tan 60°. Alpha and theta also accept a slight negative slope down
                // to -0.18, while beta must be positive.
                boolean alphaFlag = angleLA < 1.73f && angleLA > -0.18;
                boolean betaFlag = angleBA < 1.73f && angleBA > 0;
                boolean thetaFlag = angleBT < 1.73f && angleBT > -0.18;
                if (alphaFlag && betaFlag && thetaFlag) {
                    goodPoseTime += deltaTime;
                    // Subtracting 600 rather than resetting keeps the leftover time toward the
                    // next check.
                    if (goodPoseTime > 600) {
                        goodPoseTime -= 600;
                        float rangeAB = Math.abs(angleLA - angleBA);
                        float rangeBT = Math.abs(angleBT - angleBA);
                        float rangeTA = Math.abs(angleLA - angleBT);
                        // Slopes 0.3, 0.2 and 0.25 give 0.1 + 0.05 + 0.05 = 0.2. That is below
                        // 0.577, so the check scores 5 and clears unstableTime.
                        float variance = rangeAB + rangeBT + rangeTA;
                        int score = 0;
                        if (variance < maxOffsetTangent) {
                            score = 5;
                            unstableTime = 0;
                        } else {
                            unstableTime += deltaTime;
                        }
                        if (score > 0 && canHit()) {
                            onHit(false, getScore(score));
                            runOnUiThread(new ScoreAnimTask(this, score - 1, score, leftElbow));
                        }
                        badPoseTime = 0;
                    }
                } else if ((alphaFlag || betaFlag || thetaFlag) && angleLT > 1.73f) {
                    unstableTime += deltaTime;
                } else {
                    badPoseTime += deltaTime;
                    // After 600 ms of bad pose all timers reset. An arm hint plays if the elbow
                    // line is flat enough, otherwise a body hint.
                    if (badPoseTime > 600) {
                        goodPoseTime = badPoseTime = 0;
                        unstableTime = 0;
                        if (angleLT <= 1.73f) {
                            playArmHint();
                        } else {
                            playBodyHint();
                        }
                    }
                }
                // After a second of instability, a tilt indicator is placed at the hip x and elbow
                // y. Its angle in degrees comes from the elbow-to-knee line.
                if (unstableTime > 1000) {
                    float x = rightHip.x;
                    float y = leftElbow.y;
                    float f = (float) Math.toDegrees(Math.atan((y - rightKnee.y) / (leftElbow.x - rightKnee.x)));
                    runOnUiThread(new TiltRunnable(this, x, y, f));
                } else if (unstableTime <= 0) {
                    runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 25));
                }
                // Updated only for frames that pass the point checks; the 100 ms cap limits the
                // gap after skipped frames.
                lastFrameTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void endDrill() {
        super.endDrill();
    }

}
