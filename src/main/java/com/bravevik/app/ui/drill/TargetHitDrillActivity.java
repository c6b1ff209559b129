/*
 * Runs a basketball standing drill in which targets appear in turn on the left and right halves of
 * the canvas and score when a wrist reaches them. drawObject drives the cycle from
 * targetDeadlineMs: it hides an unhit target once the deadline passes and spawns a new one
 * spawnInterval later. drawHumanAction copies the body key points each frame, and spawnTarget uses
 * them for the target's vertical range. The sooner a target is hit, the more points it gives.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.animation.AnimatorSet;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;


import app.camera.AnimatorFactory;
import app.camera5.CameraRenderer;
import app.detect.BasketballHintHelper;
import app.detect.HitTestUtils;
import app.drill3.BasketballStandingDrill;

import com.bytedance.realx.video.ViewUpdateTask;
import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;

import java.util.List;
import java.util.Random;

public class TargetHitDrillActivity extends BasketballStandingDrill {
    public final PointF targetPoint = new PointF();
    public long targetDeadlineMs;
    public static final int TARGET_NONE = 0;
    public PointF[] keyPoints;
    public boolean targetHit;
    // 在左边还是右边
    public boolean rightSide;

    public ImageView hitImage;
    @Override
    public void findViews() {
        super.findViews();
        hitImage = new ImageView(getApplicationContext());
        hitImage.setImageResource(R.drawable.basketball_hit);
        hitImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(hitImage);
    }

    public void onTargetMissed() {
    }

    public void onTargetHit() {
        if (!canHit()) return;
        // 击中 → +N 分（N≤10）
        int n1 = (int) (targetDeadlineMs - System.currentTimeMillis()) / 500;
        if (n1 > 10) n1 = 10;   // N≤10
        if (n1 < 1) n1 = 1;
        if (isTooNearShowing()) n1 = 1;
        onHit(false, n1);
        runOnUiThread(new ViewUpdateTask(n1, 3, this));
        targetHit = true;
        // Moving the deadline to now makes drawObject wait spawnInterval from the hit before the
        // next target.
        targetDeadlineMs = System.currentTimeMillis();
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int rgbWidth, int rgbHeight, boolean ignore) {
        if (result != null && !ignore) {
            List<BBox> bBoxes = result.getbBoxes();
            if (result.getBodyKeyPoints() != null) {
                // The copy keeps the last key points for spawnTarget, which reads indexes 0, 10
                // and 11.
                keyPoints = result.getBodyKeyPoints().clone();
            }
            if (drillActive && bBoxes != null && bBoxes.size() > 0) {
                BBox body = BasketballHintHelper.findBall(bBoxes, result.getBodyRect(true));
                if (body != null) {
                    if (isShowPoints()) {
                        drawBox(body);
                    }
                    if (BasketballHintHelper.check(body, keyPoints)) onTargetMissed();
                    // The targetHit guard scores each target once; 3/100 is the relative hit
                    // distance handed to isWristHitBall.
                    if (!targetHit && HitTestUtils.isWristHitBall(getCanvasWidth(), getCanvasHeight(), keyPoints, targetPoint, 3.0f / 100))
                        onTargetHit();
                }
            }
        }
        return super.drawHumanAction(result, rgbWidth, rgbHeight, ignore);
    }

    public void spawnTarget() {
        if (!BasketballHintHelper.hasBall()) BasketballHintHelper.showBallHint();
        else {
            Random rand = new Random(System.currentTimeMillis());
            // x falls in 15%..35% of the width, shifted by 50% on the right side; e.g. width 1000
            // gives 150..349 or 650..849.
            int range = rand.nextInt(getCanvasWidth() * 20 / 100);
            targetPoint.x = getCanvasWidth() * 15 / 100 + range;
            targetPoint.x += rightSide ? getCanvasWidth() * 50 / 100 : 0;
            int minY = (int) keyPoints[0].y;
            // y lies between key point 0 and the mean of points 10 and 11, with the lower bound
            // capped at 4/5 of the canvas; if the range collapses, min is set 100 px above max.
            int maxY = (int) (keyPoints[10].y + keyPoints[11].y) / 2;
            if (maxY > getCanvasHeight() * 4 / 5) maxY = getCanvasHeight() * 4 / 5;
            if (maxY <= minY) minY = maxY - 100;
            rand = new Random(System.currentTimeMillis() >> 1);
            range = rand.nextInt((maxY - minY));
            targetPoint.y = minY + range;
            runOnUiThread(() -> {
                pauseObjectAnimation();
                hitImage.setVisibility(View.INVISIBLE);
                hitImage.setAlpha(1f);
                hitImage.setScaleX(1f);
                hitImage.setScaleY(1f);
                // The 64 px offsets centre a 128 px image on the target point.
                hitImage.setX(targetPoint.x - 128 / 2f);
                hitImage.setY(targetPoint.y - 128 / 2f);
                updateTimeStamp();
                hitImage.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = AnimatorFactory.hit(hitImage);
                startObjectAnimation(animatorSet);
            });
            // 目标 6 秒后失效
            targetDeadlineMs = System.currentTimeMillis() + 6000;
            targetHit = false;
            rightSide = !rightSide;
        }
    }

    @Override
    public final void drawObject(boolean ignore) {
        super.drawObject(ignore);
        if (!ignore && drillActive) {
            // With deadline D, an unhit target is hidden from D until D + spawnInterval, and the
            // next target spawns after that; a deadline of 0 makes the first active frame spawn.
            if (System.currentTimeMillis() - targetDeadlineMs > BasketballHintHelper.spawnInterval) spawnTarget();
            else if (System.currentTimeMillis() - targetDeadlineMs >= 0 && !targetHit) {
                hideTarget();
            }
        }
    }

    public void hideTarget() {
        // Setting targetHit both blocks scoring and stops drawObject from hiding the target again
        // on every frame.
        targetHit = true;
        runOnUiThread(() -> {
            hitImage.setVisibility(View.GONE);
        });
    }

    /** The pop-in animation of the current target (written from spawnTarget, its only user). */
    public AnimatorSet targetAnimator;
    /** When the current target was shown (System.currentTimeMillis()). */
    public long targetShownMs;

    /** Stops the previous target's animation before the image is reset for the next one. */
    public void pauseObjectAnimation() {
        if (targetAnimator != null) {
            targetAnimator.cancel();
            targetAnimator = null;
        }
    }

    /**
     * Records when the current target was shown.
     */
    public void updateTimeStamp() {
        targetShownMs = System.currentTimeMillis();
    }

    public void startObjectAnimation(AnimatorSet animatorSet) {
        targetAnimator = animatorSet;
        animatorSet.start();
    }

    @Override
    public final void initData(Bundle bundle) {
        // Set before super.initData runs.
        playStartSound = true;
        super.initData(bundle);
    }

    @Override
    public final void startDrill() {
        getApplicationContext();
        BasketballHintHelper.setBallVisible(getBall_visible());
        super.startDrill();
        runOnUiThread(() -> {
            app.detect.ViewScaler.ScaleSpec spec = new app.detect.ViewScaler.ScaleSpec();
            // Scales hitImage from a 667 by 375 base with a 70 by 70 target size against the
            // scene's measured size, on the UI thread after super.startDrill.
            spec.baseX = 667.0f;
            spec.baseY = 375.0f;
            spec.targetWidth = 70.0f;
            spec.targetHeight = 70.0f;
            spec.refWidth = sceneLayout.getWidth();
            spec.refHeight = sceneLayout.getHeight();
            spec.applyToImage(hitImage);
        });
    }

    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.bodyAndBall;
    }
}
