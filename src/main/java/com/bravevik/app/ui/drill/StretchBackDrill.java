/*
 * Checks a side-on stretch pose from body key points and scores how long it is held. On each
 * tracked frame while drillActive, drawHumanAction copies the points and measures segment angles
 * from vertical. It rejects the pose through resetHold when the leg segments are not near vertical
 * and aligned, when the segment from the shoulder point to keyPoints[4] or [5] strays over 45
 * degrees from the torso, or when the foot crosses keyPoints[1]. A torso tilted between 45 and 90
 * degrees must last 15 frames before hold time accrues, and every 500 ms held scores one hit.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import app.drill3.DrillBaseActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.fenratia.gsport.human.HumanResult;

public final class StretchBackDrill extends DrillBaseActivity {
    public static final int DEFAULT_STATE = 0;
    public PointF[] keyPoints;
    public LottieAnimationView rocketView;
    public long holdTime;
    public long inRangeFrames;
    public long lastFrameTime;

    /**
     * atan(dx/dy) measures the hip-to-shoulder line from vertical in degrees, within -90 to 90:
     * shoulder (0, 100) and hip (100, 200) give 45. A zero dy is nudged to 0.001 to avoid dividing
     * by zero, which yields nearly 90.
     */
    public final double calcBodyAngle() {
        PointF hip = getHipPoint();
        PointF shoulder = getShoulderPoint();
        float dy = hip.y - shoulder.y;
        if (dy == 0.0f) {
            dy = 0.001f;
        }
        return Math.toDegrees(Math.atan((hip.x - shoulder.x) / dy));
    }

    public final PointF getFootPoint() {
        return isFacingRight() ? this.keyPoints[7] : this.keyPoints[6];
    }

    public final PointF getHipPoint() {
        return isFacingRight() ? this.keyPoints[9] : this.keyPoints[8];
    }

    public final PointF getShoulderPoint() {
        return isFacingRight() ? this.keyPoints[3] : this.keyPoints[2];
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int i, int i2, boolean z) {
        if (humanResult != null && !z) {
            PointF[] barePoints = humanResult.getBodyKeyPoints();
            if (drillActive) {
                if (barePoints != null) {
                    // A null point array leaves the previous frame's copy in place.
                    this.keyPoints = (PointF[]) barePoints.clone();
                }

                if (this.keyPoints != null && this.keyPoints.length >= 14) {
                    PointF center = getHipPoint();
                    
                    PointF kneeP = this.keyPoints[isFacingRight() ? 11 : 10];
                    float v = kneeP.y - center.y;
                    if (v == 0.0f) v = 0.001f;
                    double v1 = Math.toDegrees(Math.atan((kneeP.x - center.x) / v));

                    PointF ankleP = this.keyPoints[isFacingRight() ? 13 : 12];
                    PointF kneeP2 = this.keyPoints[isFacingRight() ? 11 : 10];
                    float v2 = ankleP.y - kneeP2.y;
                    if (v2 == 0.0f) v2 = 0.001f;
                    double v3 = Math.toDegrees(Math.atan((ankleP.x - kneeP2.x) / v2));

                    double bodyAngle = calcBodyAngle();

                    PointF shoulderP = this.keyPoints[isFacingRight() ? 5 : 4];
                    PointF addr = getShoulderPoint();
                    float v3Addr = shoulderP.y - addr.y;
                    if (v3Addr == 0.0f) v3Addr = 0.001f;
                    double v4 = Math.toDegrees(Math.atan((shoulderP.x - addr.x) / v3Addr));

                    PointF shoulderP2 = this.keyPoints[isFacingRight() ? 5 : 4];
                    PointF foot = getFootPoint();
                    float v5Foot = foot.y - shoulderP2.y;
                    if (v5Foot == 0.0f) v5Foot = 0.001f;
                    double v5 = Math.toDegrees(Math.atan((foot.x - shoulderP2.x) / v5Foot));

                    // The legs are checked first: the hip-to-kneeP and kneeP-to-ankleP angles must
                    // each be within 30 degrees of vertical and within 30 degrees of each other.
                    if (Math.abs(v1 - v3) > 30.0 || Math.abs(v1) > 30.0 || Math.abs(v3) > 30.0) {
                        resetHold();
                    } else if (Math.abs(v4 - bodyAngle) > 45.0) {
                        resetHold();
                    } else if ((isFacingRight() && getFootPoint().x > this.keyPoints[1].x) || (!isFacingRight() && getFootPoint().x < this.keyPoints[1].x)) {
                        resetHold();
                    } else {
                        if (Math.abs(bodyAngle) > 45.0 && Math.abs(bodyAngle) < 90.0) {
                            this.inRangeFrames++;
                            // From the 15th consecutive in-range frame on, every frame posts the
                            // current angle to the UI.
                            if (this.inRangeFrames >= 15) {
                                double currentAngle = calcBodyAngle();
                                runOnUiThread(new StretchBackRunnable(this, currentAngle));
                            }
                        } else {
                            resetHold();
                        }

                        // The score falls one point per 9 degrees away from 90, so a 72-degree
                        // torso gives 10 - 2 = 8. Because in-range angles exceed 45, the score
                        // stays at least 6. After resetHold the frame count is 0, so nothing
                        // accrues on that frame.
                        int score = 10 - (int) (Math.abs(Math.abs(bodyAngle) - 90.0) / 9.0);
                        if (score > 0 && this.inRangeFrames >= 15) {
                            long currentTime = System.currentTimeMillis();
                            long lastFrameTime = this.lastFrameTime;
                            long duration = currentTime - lastFrameTime;
                            // Capping each step at 100 ms keeps a long gap, including the first
                            // frame after lastFrameTime 0, from adding a burst of hold time.
                            if (duration > 100) {
                                duration = 100;
                            }
                            this.holdTime += duration;
                            if (this.holdTime >= 500) {
                                // Subtracting 500 rather than zeroing carries the remainder
                                // forward. resetHold never clears holdTime, so partial time also
                                // carries across rejections.
                                this.holdTime -= 500;
                                onHit(false, score);
                                runOnUiThread(new DelayedResetTask(this, score, 1));
                            }
                        }
                    }
                }
                // The time is stamped on every active frame, even when too few points arrived.
                this.lastFrameTime = System.currentTimeMillis();
            }
        }
        return super.drawHumanAction(humanResult, i, i2, z);
    }

    @Override
    public final void drawObject(boolean z) {
        super.drawObject(z);
    }

    public final void resetHold() {
        this.inRangeFrames = 0;
        runOnUiThread(new UiActionRunnable(this, 2));
    }

    public final boolean isFacingRight() {
        return this.keyPoints != null && this.keyPoints.length >= 14 && this.keyPoints[1].x < this.keyPoints[8].x;
    }

    public final boolean provideAddrCheck() {
        return true;
    }

    @Override
    public final LottieAnimationView getLottieViewBack() {
        // This is null until the first startDrill builds the view.
        return this.rocketView;
    }

    /**
     * Counters are cleared on every start. The rocket view is built and added to backgroundLayout only
     * once. It loops forever (-1) and starts hidden.
     */
    @Override
    public final void startDrill() {
        this.holdTime = 0;
        this.inRangeFrames = 0;
        if (this.rocketView == null) {
            this.rocketView = new LottieAnimationView(getContext());
            this.rocketView.setAnimation("lottie/StretchBackRocket/StretchBackRocket.json");
            this.rocketView.setImageAssetsFolder("lottie/StretchBackRocket/images");
            backgroundLayout.addView(this.rocketView);
            this.rocketView.playAnimation();
            this.rocketView.setRepeatCount(-1);
            this.rocketView.setVisibility(View.INVISIBLE);
        }
        super.startDrill();
    }
}
