/*
 * Detects a dribble crossover from per-frame pose results. drawHumanAction compares key points 12
 * and 13 against bands centred on the canvas and against a height threshold built from a baseline
 * fixed on the first usable frame. It awards a hit when both points reach the side named by
 * facingLeft while a hand is near the ball. The flags, timestamps and comboCount carry state
 * between frames, and each hit flips the side. drawObject advances the rotation that arming
 * starts, and findViews must create the images before detection runs because their sizes feed
 * every threshold.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import app.dispatch2.ActionTask;
import androidx.appcompat.app.BallInBodyTask;
import app.dispatch3.DrillUiTaskRunnable;
import com.bytedance.realx.video.TaskRunnable;
import com.fenratia.gsport.human.HumanResult;
import com.ss.bytertc.engine.utils.DrillUiDispatchTask;
import com.ss.bytertc.engine.utils.DispatchTask;
import com.bravevik.app.R;
import app.drill3.DribbleDrill;
import app.init.TaskRunner;

public final class DribbleCrossoverDrill extends DribbleDrill {

    public static final int IDLE_STATE = 0;
    /**
     * Side the next hit must land on; each hit flips it, and arming uses it to pick the sign of
     * rotationStep.
     */
    public boolean facingLeft = true;
    /**
     * Starts true, is set again by startDrill and is cleared after each hit; re-arming happens
     * only on a frame where inTarget holds, and that frame zeroes comboCount and starts the
     * rotation.
     */
    public boolean armed = false;
    /**
     * Gates hit detection together with the 250 ms cooldown; it starts true so the first hit needs
     * no re-entry, is cleared after each hit, and is set again by arming or by the half-width
     * band.
     */
    public boolean ready = true;
    /**
     * Set once points 12 and 13 sit on opposite sides outside the half-width band; setting it
     * zeroes comboCount, and each hit clears it.
     */
    public boolean crossed = false;
    /**
     * Recomputed on every active frame from isHandNearBall, and every hit path requires it in that
     * same frame.
     */
    public boolean inZone;

    public int rotationAngle = 0;
    public int rotationStep = 0;

    /**
     * Zeroed by arming and by crossing; hold hits set it to 1 and immediate hits double it.
     */
    public int comboCount;
    public long lastHitTime;

    /**
     * Zero means no hold is being timed; it is cleared when the points leave the hit side or when
     * a hit fires.
     */
    public long holdStartTime;
    public float baseLineY;

    public ImageView targetImage, anchorImage, shadowImage, leftEffectImage, rightEffectImage;

    /**
     * Zero (IDLE_STATE) posts one UI task, and any other value posts the other.
     */
    public final void showFeedback(int i) {
        if (i == IDLE_STATE) {
            runOnUiThread(new DispatchTask(this, 8));
        } else {
            runOnUiThread(new TaskRunner(this, 5));
        }
    }

    /**
     * Scales the chosen effect image from 0 to 2 on both axes while fading its alpha from 1 to 0,
     * all over 500 ms; the three animators are added separately and start together.
     */
    public final void playHitEffect(boolean isLeftSide) {
        ImageView targetEffect = isLeftSide ? leftEffectImage : rightEffectImage;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(targetEffect, "scaleX", new float[]{0.0f, 2.0f});
        scaleUpX.setDuration(500);
        animatorSet.play(scaleUpX);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(targetEffect, "scaleY", new float[]{0.0f, 2.0f});
        scaleUpY.setDuration(500);
        animatorSet.play(scaleUpY);
        ObjectAnimator fadeOutObjectAnimator = ObjectAnimator.ofFloat(targetEffect, "alpha", new float[]{1F, 0F});
        fadeOutObjectAnimator.setDuration(500);
        animatorSet.play(fadeOutObjectAnimator);
        animatorSet.start();
    }

    @Override
    public final boolean drawHumanAction(HumanResult result, int imageWidth, int imageHeight, boolean skipDetection) {
        // A null result or skipDetection bypasses all detection, but the parent drawHumanAction
        // still runs.
        if (result != null && !skipDetection) {
            PointF[] globalKeyPoints = result.getBodyKeyPoints();

            boolean showTooNear = isTooNear(result, 1.25f, 0.02f);
            showTooNear(showTooNear);
            if (drillActive) {
                detectDribbleBall(result);
                inZone = false;
                inZone = isHandNearBall(result);

                // Indices 12 and 13 are read below, so shorter arrays skip all region logic for
                // the frame.
                if (globalKeyPoints != null && globalKeyPoints.length >= 14) {
                    if (baseLineY <= 0.0f) {
                        // Only a frame whose baseLineY is zero or below sets it; for example, y
                        // values of 400 and 420 give 410, and later frames keep that value.
                        baseLineY = (globalKeyPoints[12].y + globalKeyPoints[13].y) / 2;
                        int canvasWidth = getCanvasWidth();
                        runOnUiThread(new TaskRunnable(canvasWidth, 3, this));
                    }

                    boolean inTarget = false;

                    // Either point counts if its x lies strictly within width/3 of the canvas
                    // centre and its y is below baseLineY - targetHeight + anchorHeight, where
                    // larger y is lower on screen. With a 1080 canvas, a 300x200 target, a 20
                    // anchor and a baseline of 410, that means 440 < x < 640 and y > 230, using
                    // integer division.
                    if ((globalKeyPoints[12].x > (getCanvasWidth() / 2 - targetImage.getWidth() / 3) &&
                            globalKeyPoints[12].x < (targetImage.getWidth() / 3 + getCanvasWidth() / 2) &&
                            globalKeyPoints[12].y > baseLineY - targetImage.getHeight() +
                                    anchorImage.getHeight()) ||
                            (globalKeyPoints[13].x > (getCanvasWidth() / 2 - targetImage.getWidth() / 3) &&
                                    globalKeyPoints[13].x < (targetImage.getWidth() / 3 + getCanvasWidth() / 2) &&
                                    globalKeyPoints[13].y > baseLineY - targetImage.getHeight() +
                                            anchorImage.getHeight())) {
                        inTarget = true;
                    }

                    // 关键点进入目标区域时开始新一轮
                    if (!armed && inTarget) {
                        armed = true;
                        this.ready = true;
                        comboCount = 0;

                        // With a step of -10 or 10, drawObject reaches ±100 on its tenth call and
                        // then resets both angle and step to 0.
                        rotationStep = facingLeft ? -10 : 10;
                        runOnUiThread(new StatusBarUtils(this, 0));
                    }

                    // 尚未准备好时，关键点进入较窄区域即标记为准备好
                    if (!this.ready) {
                        // The half-width band is wider than the width/3 band, giving 390 < x < 690
                        // in the example above, and no y test applies here.
                        if ((globalKeyPoints[12].x > (getCanvasWidth() / 2 - targetImage.getWidth() / 2) &&
                                globalKeyPoints[12].x < (targetImage.getWidth() / 2 + getCanvasWidth() / 2)) ||
                                (globalKeyPoints[13].x > (getCanvasWidth() / 2 - targetImage.getWidth() / 2) &&
                                        globalKeyPoints[13].x < (targetImage.getWidth() / 2 + getCanvasWidth() / 2))) {
                            this.ready = true;
                        }
                    }

                    // 检测是否交叉并成功完成交叉动作
                    if (!crossed) {
                        // In the example, one point must be left of 390 and the other right of
                        // 690, both below the y threshold, in either order.
                        if ((globalKeyPoints[12].x < (getCanvasWidth() / 2 - targetImage.getWidth() / 2) &&
                                globalKeyPoints[12].y > baseLineY - targetImage.getHeight() +
                                        anchorImage.getHeight() &&
                                globalKeyPoints[13].x > (targetImage.getWidth() / 2 + getCanvasWidth() / 2) &&
                                globalKeyPoints[13].y > baseLineY - targetImage.getHeight() +
                                        anchorImage.getHeight()) ||
                                (globalKeyPoints[13].x < (getCanvasWidth() / 2 - targetImage.getWidth() / 2) &&
                                        globalKeyPoints[13].y > baseLineY - targetImage.getHeight() +
                                                anchorImage.getHeight() &&
                                        globalKeyPoints[12].x > (targetImage.getWidth() / 2 + getCanvasWidth() / 2) &&
                                        globalKeyPoints[12].y > baseLineY - targetImage.getHeight() +
                                                anchorImage.getHeight())) {
                            crossed = true;
                            comboCount = 0;
                        }
                    }

                    // 距上一次命中至少250毫秒且已准备好时才判定命中
                    if (System.currentTimeMillis() - lastHitTime >= 250 && ready) {
                        if (canHit()) {
                            if (facingLeft) {
                                // When facing left, both points must be at or left of the centre
                                // minus width/3, which is 440 in the example; otherwise the hold
                                // timer is cleared.
                                if (globalKeyPoints[12].x <= (getCanvasWidth() / 2 - targetImage.getWidth() / 3) &&
                                        globalKeyPoints[13].x <= (getCanvasWidth() / 2 - targetImage.getWidth() / 3)) {

                                    if (globalKeyPoints[12].y > baseLineY - targetImage.getHeight() + anchorImage.getHeight() &&
                                            globalKeyPoints[13].y > baseLineY - targetImage.getHeight() + anchorImage.getHeight() &&
                                            inZone) {

                                        // Starting from 0, the combo becomes 1, then 2, 4, 8 and
                                        // 16, and further doubling stays at 16.
                                        comboCount *= 2;
                                        if (comboCount < 1) comboCount = 1;
                                        if (comboCount > 16) comboCount = 16;

                                        onHit(false, comboCount);
                                        runOnUiThread(new DrillUiTaskRunnable(20, this, globalKeyPoints)); // written from callers: BallInBodyTask kind 26 is not in the checkout; the left-side hit steps, as the hold hit below

                                        // Resetting every flag and flipping facingLeft means the
                                        // next hit must come from the other side after ready is
                                        // earned again.
                                        lastHitTime = System.currentTimeMillis();
                                        holdStartTime = 0L;
                                        facingLeft = false;
                                        armed = false;
                                        ready = false;
                                        crossed = false;
                                    } else {
                                        // Otherwise the hold timer starts on the first such frame,
                                        // and once 300 ms pass with inZone a hit fires with
                                        // comboCount set to 1 and the same resets as an immediate
                                        // hit.
                                        if (holdStartTime == 0L) {
                                            holdStartTime = System.currentTimeMillis();
                                        }
                                        if (System.currentTimeMillis() - holdStartTime >= 300
                                                && inZone) {
                                            comboCount = 1;
                                            onHit(false, comboCount);
                                            runOnUiThread(new DrillUiTaskRunnable(20, this, globalKeyPoints));

                                            lastHitTime = System.currentTimeMillis();
                                            holdStartTime = 0L;
                                            facingLeft = false;
                                            armed = false;
                                            ready = false;
                                            crossed = false;
                                        }
                                    }

                                } else {
                                    holdStartTime = 0L;
                                }

                            } else {
                                // Mirrors the left branch, with both points at or right of the
                                // centre plus width/3 (640 in the example), and hits here post a
                                // different UI task.
                                if (globalKeyPoints[12].x >= (targetImage.getWidth() / 3 + getCanvasWidth() / 2) &&
                                        globalKeyPoints[13].x >= (targetImage.getWidth() / 3 + getCanvasWidth() / 2)) {

                                    if (globalKeyPoints[12].y > baseLineY - targetImage.getHeight() + anchorImage.getHeight() &&
                                            globalKeyPoints[13].y > baseLineY - targetImage.getHeight() + anchorImage.getHeight() &&
                                            inZone) {

                                        comboCount *= 2;
                                        if (comboCount < 1) comboCount = 1;
                                        if (comboCount > 16) comboCount = 16;

                                        onHit(false, comboCount);
                                        runOnUiThread(new ActionTask(23, this, globalKeyPoints));

                                        lastHitTime = System.currentTimeMillis();
                                        holdStartTime = 0L;
                                        facingLeft = true;
                                        armed = false;
                                        ready = false;
                                        crossed = false;
                                    } else {
                                        if (holdStartTime == 0L) {
                                            holdStartTime = System.currentTimeMillis();
                                        }
                                        if (System.currentTimeMillis() - holdStartTime >= 300
                                                && inZone) {
                                            comboCount = 1;
                                            onHit(false, comboCount);
                                            runOnUiThread(new ActionTask(23, this, globalKeyPoints));

                                            lastHitTime = System.currentTimeMillis();
                                            holdStartTime = 0L;
                                            facingLeft = true;
                                            armed = false;
                                            ready = false;
                                            crossed = false;
                                        }
                                    }

                                } else {
                                    holdStartTime = 0L;
                                }
                            }
                        }
                    }
                }

            }
        }

        // The parent runs on every frame, including skipped ones, and supplies the return value.
        return super.drawHumanAction(result, imageWidth, imageHeight, skipDetection);
    }

    @Override
    public final void drawObject(boolean arm) {
        // Runs only while the drill is active and a rotation is in progress, and the UI task is
        // posted before the angle advances.
        if (drillActive) {
            if (rotationStep != 0) {
                runOnUiThread(new DrillKindUiTask(this, 1));
                rotationAngle += rotationStep;
                // Passing ±90 ends the rotation: angle and step return to 0 and a completion task
                // is posted.
                if (rotationAngle > 90 || rotationAngle < -90) {
                    rotationAngle = 0;
                    rotationStep = 0;
                    runOnUiThread(new DrillUiDispatchTask(this, 10));

                }

            }
        }
        super.drawObject(arm);
    }

    @Override
    public final void startDrill() {
        runOnUiThread(new StatusBarUtils(this, 1));
        // Arming before the parent starts means the first frame in the target band skips the
        // arming block, so the first round begins without a rotation.
        armed = true;
        super.startDrill();
    }

    @Override
    public final void findViews() {
        super.findViews();

        // Placed off-screen at -1000 until it is positioned elsewhere; its width and height set
        // every band and threshold.
        targetImage = new ImageView(getApplicationContext());
        targetImage.setImageResource(R.drawable.dribble_rectangle1_2);
        targetImage.setX(-1000.0f);
        targetImage.setY(-1000.0f);
        sceneLayout.addView(targetImage);

        anchorImage = new ImageView(getApplicationContext());
        anchorImage.setImageResource(R.drawable.dribble_line);
        // INVISIBLE keeps the view measured, so its height still enters the y threshold.
        anchorImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(anchorImage);

        shadowImage = new ImageView(getApplicationContext());
        shadowImage.setImageResource(R.drawable.dribble_line);
        shadowImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(shadowImage);

        leftEffectImage = new ImageView(getApplicationContext());
        leftEffectImage.setImageResource(R.drawable.dribble_effect);
        // The effect images stay transparent until playHitEffect fades them out from alpha 1.
        leftEffectImage.setAlpha(0.0f);
        sceneLayout.addView(leftEffectImage);

        rightEffectImage = new ImageView(getApplicationContext());
        rightEffectImage.setImageResource(R.drawable.dribble_effect);
        rightEffectImage.setAlpha(0.0f);
        sceneLayout.addView(rightEffectImage);
    }

}
