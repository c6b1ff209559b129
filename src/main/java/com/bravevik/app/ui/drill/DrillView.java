/*
 * Drives a drill on the camera feed that splits the canvas into a left and a right half, assigns
 * each detected person to one half, and schedules waves of ViewUpdateTask posts at alternating
 * horizontal positions. drawHumanAction is the per-frame hub: it sorts people into sides, updates
 * two eight-slot point histories per side, posts hit-check tasks to the UI thread when a history
 * moves far enough, draws the trails, and decides when the next wave starts. drawObject measures
 * the frame interval that grows each side's idle timer. initData must run before detection frames
 * arrive, because it allocates the PointF objects that drawHumanAction overwrites. startDrill
 * resets counters and the spawn delay, which adjustDifficulty then keeps between 900 and 2000 ms.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.realx.video.ViewUpdateTask;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.ss.bytertc.engine.video.impl.DispatchRunnable;

import app.camera.AnimatorFactory;
import app.detect.HitTestUtils;
import app.drill3.DrillBaseActivity;
import com.fenratia.gsport.utils.pose.MathUtils;

import java.util.Random;

public final class DrillView extends DrillBaseActivity {
    /**
     * Shallow copy of the key point array of the last person classified to the left half. It keeps
     * its old value on frames where nobody is on that side, and stays null until someone first is.
     */
    public PointF[] leftBodyKeyPoints;

    /**
     * Visibility values of key points 6 and 7 for the left person, copied each frame into slot 0
     * of the two left trail visibility arrays.
     */
    public float leftKeyVisibility6, leftKeyVisibility7;
    public ImageView leftEffectView;
    public long leftTimerStart;
    public ImageView bannerIcon;
    public ImageView[] leftTargetViews;

    public PointF[] rightBodyKeyPoints;

    public float rightKeyVisibility6, rightKeyVisibility7;
    public ImageView rightEffectView;
    public long rightTimerStart;
    public ImageView[] rightTargetViews;

    public int canvasWidth, canvasHeight;

    public static final int STATE_IDLE = 0;

    /**
     * Cleared to all null by startDrill.
     */
    public final FallingObject[] targetSlots = new FallingObject[10];
    public int pendingEvents;
    /**
     * Toggled once per target in spawnTargets, so consecutive targets alternate halves, and the
     * parity carries over from one wave to the next.
     */
    public boolean spawnLeftNext;
    /**
     * Set by spawnTargets to just after the last target of a wave is posted; drawHumanAction
     * starts the next wave once spawnDelayMs has passed beyond it.
     */
    public long nextSpawnTime;
    /**
     * Histories of eight points each, slot 0 newest. initData allocates them, and drawHumanAction
     * overwrites their coordinates in place rather than replacing the objects.
     */
    public final PointF[] leftTrailHandPoints = new PointF[8],
            leftTrailFootPoints = new PointF[8];
    public final PointF[] rightTrailHandPoints = new PointF[8],
            rightTrailFootPoints = new PointF[8];
    /**
     * Visibility per history slot, shifted in step with the points. A slot below 0.3 ends the
     * drawn trail, and because these start at 0, slots not yet filled are never drawn.
     */
    public final float[] leftTrailHandVisibility = new float[8],
            leftTrailFootVisibility = new float[8];
    public final float[] rightTrailHandVisibility = new float[8],
            rightTrailFootVisibility = new float[8];
    /**
     * initData recreates both paints. Every left-side trail is drawn with leftPaint and every
     * right-side trail with rightPaint.
     */
    public Paint leftPaint = new Paint();
    public Paint rightPaint = new Paint();
    public int leftHitCount, rightHitCount, leftMissCount, rightMissCount;
    /**
     * Milliseconds between waves. startDrill sets 1900 and adjustDifficulty keeps it in 900..2000;
     * smaller values select larger waves in drawHumanAction.
     */
    public int spawnDelayMs;
    /**
     * Time a side has gone without a detected person. It grows by frameDelta on each active
     * detection frame and drops to 0 when someone is found there.
     */
    public long leftIdleTime, rightIdleTime;
    /**
     * Read in spawnTargets: a ClearUiTask is only considered more than 3000 ms after this time.
     */
    public long lastSpawnTime;

    public int stageIndex;
    /**
     * Set to 1 after a left hit effect and 2 after a right one; startDrill sets it to 0.
     */
    public int lastSide;
    public ImageView progressIcon;

    private static final int COLOR_HAND_TRAIL = Color.rgb(255, 4, 0);
    private static final int COLOR_FOOT_TRAIL = Color.rgb(255, 234, 0);

    public ImageView[] sideMarkerViews;
    public ImageView warningIcon;
    public ImageView countdownIcon;
    public long lastFrameTime;
    /**
     * Clamped interval between drawObject calls, used to grow the idle timers.
     */
    public long frameDelta;
    public ImageView headIcon;
    public ImageView tipIcon;
    public ImageView leftCursor;
    public ImageView rightCursor;
    public ImageView leftGlowView;
    public ImageView rightGlowView;

    /**
     * Only checked for null before a BombSpawnRunnable is posted; startDrill clears it.
     */
    public FallingObject activeTarget;

    /**
     * Posts count ViewUpdateTask objects, each with an x position in one half of the canvas. With
     * canvasWidth 720, the random part is 0..272 (38% of the width); adding the 36 px margin gives
     * 36..308 on the left, and mirroring gives 412..684 on the right. Targets go out in pairs: for
     * i = 0, 1, 2, 3, 4 the delays are 0, 50, 200, 250 and 400 ms.
     */
    public final void spawnTargets(int count) {
        for (int i = 0; i < count; i++) {
            // A new Random is seeded from the clock plus i*12345, so each target in one call gets
            // a different seed.
            int offset = new Random(System.currentTimeMillis() + i * 12345)
                    .nextInt(38 * canvasWidth / 100);
            offset = canvasWidth * 5 / 100 + offset;
            // Alternate the spawn position between the two halves
            if (!spawnLeftNext)
                offset = canvasWidth - offset;

            spawnLeftNext = !spawnLeftNext;

            mHandler.postDelayed(new ViewUpdateTask(offset, 6, this), ((i & 1) * 50)
                    + (i / 2) * 200);
        }
        // A ClearUiTask is considered only when spawnDelayMs is under 1700 and more than 3000 ms
        // have passed since lastSpawnTime. It is then posted with a chance of 100 in
        // (spawnDelayMs-600)/3: at 1300 that is 100 in 233, and at the 900 floor the bound is 100,
        // so every draw passes.
        if (spawnDelayMs < 1700
                && System.currentTimeMillis() - lastSpawnTime > 3000) {
            if (new Random(System.currentTimeMillis())
                    .nextInt((spawnDelayMs - 600) / 3) < 100) {
                // Delayed by 500 ms plus 100 ms per target, for example 1000 ms for a wave of 5.
                mHandler.postDelayed(new ClearUiTask(this, 13), 500 + count * 100);
            }
        }
        // Each wave shortens the delay by 25 ms, so from the starting 1900 it takes 40 waves to
        // reach the 900 floor.
        adjustDifficulty(-25);
        // For count 5 this is now plus 450 ms, just after the last target's 400 ms post delay.
        nextSpawnTime = System.currentTimeMillis() + (count / 2) * 200
                + (count & 1) * 50;
    }

    /**
     * Adds delta, then clamps the result into 900..2000 ms.
     */
    public final void adjustDifficulty(int delta) {
        spawnDelayMs += delta;
        if (spawnDelayMs > 2000)
            spawnDelayMs = 2000;
        else if (spawnDelayMs < 900)
            spawnDelayMs = 900;
    }

    /**
     * Plays a success sound and animates the given view beside one side of the screen, one third
     * of the way down. A negative X scale mirrors the image for the right side. With canvasWidth
     * 720, the view is centred at x 72 on the left and at 648 on the right.
     */
    public final void playHitEffect(final ImageView v, final boolean leftSide) {
        playSoundPoolAsserts("sound/success/succeed_yeah.mp3");
        v.setVisibility(View.VISIBLE);
        v.setAlpha(1);
        v.setScaleX(leftSide ? 4 : -4);
        v.setScaleY(4);
        v.setX(canvasWidth / 10 - v.getWidth() / 2
                + (leftSide ? 0 : canvasWidth * 8 / 10));
        v.setY(canvasHeight / 3);
        if (leftSide) {
            lastSide = 1;
        } else {
            lastSide = 2;
        }
        // X and Y scale grow from 4 to 8 over 500 ms, with X negated on the right, while alpha
        // falls from 1 to 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "scaleX",
                leftSide ? 4 : -4, leftSide ? 8 : -8);
        objectAnimator.setDuration(500);

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(v, "scaleY",
                4, 8);
        objectAnimator1.setDuration(500);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(v, "alpha", 1,
                0);

        AnimatorSet alphaSet = AnimatorFactory
                .createSet(objectAnimator2, 500);
        // Each AnimatorSet.Builder after(long) inserts an 800 ms delay before the played animator.
        // The fade and both scale animators therefore start together, 800 ms after start.
        alphaSet.play(objectAnimator2).after(800).with(objectAnimator)
                .after(800);
        alphaSet.play(objectAnimator1).after(800);
        alphaSet.start();
    }

    /**
     * Returns the base result unchanged while processing is true, h is null or the drill is
     * inactive. Otherwise it classifies people into sides, updates both sides' histories and hit
     * checks, draws the trails, and may start a new wave. The base drawHumanAction is always
     * called last.
     */
    @Override
    public final boolean drawHumanAction(HumanResult h, int w, int y,
                                         boolean processing) {
        if (h != null && !processing) {
            if (drillActive) {
                boolean leftDetected = false, rightDetected = false;
                // People are tested on key points 2, 3, 8 and 9. If several people fall in the
                // same half, the last one in the list wins; anyone straddling the midline, or with
                // a point exactly on it, belongs to neither side.
                for (HumanResult human : h.getAllHumanResults()) {
                    PointF[] kps = human.getBodyKeyPoints();
                    PointF s = kps[2];
                    PointF e = kps[3];
                    PointF k = kps[8];
                    PointF u = kps[9];
                    // A person belongs to a side only if all four points lie in that half
                    int side = 0;
                    if (s.x < canvasWidth / 2 && e.x < canvasWidth / 2
                            && k.x < canvasWidth / 2 && u.x < canvasWidth / 2) {
                        side = 1;
                    } else if (s.x > canvasWidth / 2
                            && e.x > canvasWidth / 2
                            && k.x > canvasWidth / 2
                            && u.x > canvasWidth / 2) {
                        side = 2;
                    }
                    if (side == 1) {
                        leftDetected = true;
                        // clone copies the array but not the PointF objects, which stay shared
                        // with the detection result.
                        leftBodyKeyPoints = kps.clone();
                        leftKeyVisibility6 = human.getBodyVisibles()[6];
                        leftKeyVisibility7 = human.getBodyVisibles()[7];
                    } else if (side == 2) {
                        rightDetected = true;
                        rightBodyKeyPoints = kps.clone();
                        rightKeyVisibility6 = human.getBodyVisibles()[6];
                        rightKeyVisibility7 = human.getBodyVisibles()[7];
                    }
                }
                // On a side with nobody, the old key points are kept and used below, so that
                // side's histories keep shifting from stale positions while its idle time grows.
                if (!leftDetected) {
                    leftIdleTime += frameDelta;
                } else {
                    leftIdleTime = 0;
                }
                if (!rightDetected) {
                    rightIdleTime += frameDelta;
                } else {
                    rightIdleTime = 0;
                }

                // The locals left and right hold the visibility arrays of the left side's first
                // and second history, not those of the two sides.
                PointF[] k0 = leftBodyKeyPoints;
                PointF[] leftFootPoints = leftTrailFootPoints;
                float[] left = leftTrailHandVisibility;
                float[] right = leftTrailFootVisibility;
                PointF[] handPoints = leftTrailHandPoints;
                if (k0 != null) {
                    PointF head = k0[6];
                    PointF foot = k0[7];
                    PointF nose = k0[4];
                    PointF chin = k0[5];
                    // Shift the trail history back by one slot
                    for (int i = handPoints.length - 1; i > 0; i--) {
                        handPoints[i].x = handPoints[i - 1].x;
                        handPoints[i].y = handPoints[i - 1].y;
                        leftFootPoints[i].x = leftFootPoints[i - 1].x;
                        leftFootPoints[i].y = leftFootPoints[i - 1].y;
                        left[i] = left[i - 1];
                        right[i] = right[i - 1];
                    }
                    // Slot 0 comes from MathUtils.interpolate with factor 0.7, using points 6 and
                    // 4 for the first history and points 7 and 5 for the second.
                    handPoints[0].x = MathUtils.interpolate(head.x, nose.x,
                            0.7f, head.x);
                    handPoints[0].y = MathUtils.interpolate(head.y, nose.y,
                            0.7f, head.y);
                    leftFootPoints[0].x = MathUtils.interpolate(foot.x, chin.x,
                            0.7f, foot.x);
                    leftFootPoints[0].y = MathUtils.interpolate(foot.y, chin.y,
                            0.7f, foot.y);
                    left[0] = leftKeyVisibility6;
                    right[0] = leftKeyVisibility7;

                    // Movement measure: the sum of the last two steps, from slot 1 to 0 and from
                    // slot 1 to 2. Until three frames have been recorded, slot 1 or 2 still holds
                    // the initial (-1,-1).
                    float distance0 = HitTestUtils.distance(
                            handPoints[1], handPoints[0]);
                    distance0 += HitTestUtils.distance(handPoints[1],
                            handPoints[2]);
                    float distance1 = HitTestUtils.distance(
                            leftFootPoints[1], leftFootPoints[0]);
                    distance1 += HitTestUtils.distance(leftFootPoints[1],
                            leftFootPoints[2]);
                    boolean headHit;
                    final boolean footHit;

                    // Integer division: a width of 720 gives a threshold of 18 px. The right side
                    // uses the same threshold.
                    float threshold = canvasWidth / 40;
                    headHit = distance0 > threshold;
                    footHit = distance1 > threshold;
                    if (headHit || footHit) {
                        // The check itself runs on the UI thread through HitCheckTask, which
                        // receives both flags and only the first history's distance.
                        runOnUiThread(new HitCheckTask(this,
                                headHit, footHit, distance0, 0));
                    }
                }
                PointF[] k1 = rightBodyKeyPoints;
                PointF[] rightFootPoints = rightTrailFootPoints;
                float[] rightVisibility0 = rightTrailHandVisibility;
                float[] rightVisibility1 = rightTrailFootVisibility;
                PointF[] rightHandPoints = rightTrailHandPoints;
                // Mirrors the left-side block for the right person, but posts a
                // RightHalfCatchCheckTask.
                if (k1 != null) {
                    PointF head = k1[6];
                    PointF ankle = k1[7];
                    PointF nose = k1[4];
                    PointF chin = k1[5];
                    for (int i = rightHandPoints.length - 1; i > 0; i--) {
                        rightHandPoints[i].x = rightHandPoints[i - 1].x;
                        rightHandPoints[i].y = rightHandPoints[i - 1].y;
                        rightFootPoints[i].x = rightFootPoints[i - 1].x;
                        rightFootPoints[i].y = rightFootPoints[i - 1].y;
                        rightVisibility0[i] = rightVisibility0[i - 1];
                        rightVisibility1[i] = rightVisibility1[i - 1];
                    }
                    rightHandPoints[0].x = MathUtils.interpolate(head.x, nose.x,
                            0.7f, head.x);
                    rightHandPoints[0].y = MathUtils.interpolate(head.y, nose.y,
                            0.7f, head.y);
                    rightFootPoints[0].x = MathUtils.interpolate(ankle.x, chin.x,
                            0.7f, ankle.x);
                    rightFootPoints[0].y = MathUtils.interpolate(ankle.y, chin.y,
                            0.7f, ankle.y);
                    rightVisibility0[0] = rightKeyVisibility6;
                    rightVisibility1[0] = rightKeyVisibility7;

                    float distance1 = HitTestUtils.distance(
                            rightHandPoints[1], rightHandPoints[0]);
                    distance1 += HitTestUtils.distance(
                            rightHandPoints[1], rightHandPoints[2]);
                    float distance2 = HitTestUtils.distance(
                            rightFootPoints[1], rightFootPoints[0]);
                    distance2 += HitTestUtils.distance(rightFootPoints[1],
                            rightFootPoints[2]);
                    boolean rFootHit;
                    final boolean rHandHit;

                    rHandHit = distance1 > canvasWidth / 40;
                    rFootHit = distance2 > canvasWidth / 40;
                    if (rHandHit || rFootHit) {
                        runOnUiThread(new RightHalfCatchCheckTask(this, rHandHit,
                                rFootHit, distance1));
                    }
                }

                // Trails are drawn only when their total length is within a sane range
                int leftHandTotal = 0, leftFootTotal = 0;
                // The compound += into an int truncates after every added segment, so each of the
                // seven segment lengths loses its fraction.
                for (int i = 1; i < handPoints.length; i++) {
                    leftHandTotal += HitTestUtils.distance(
                            handPoints[i - 1], handPoints[i]);
                    leftFootTotal += HitTestUtils.distance(
                            leftFootPoints[i - 1], leftFootPoints[i]);
                }
                // With a canvas height of 1280, a trail is drawn only when its total length is
                // strictly between 128 and 640 px.
                if (leftHandTotal > getCanvasHeight() / 10
                        && leftHandTotal < getCanvasHeight() / 2) {
                    for (int i = 1; i < handPoints.length; i++) {
                        // Stroke width tapers from 23 px at the newest segment to 11 px at the
                        // oldest. Drawing stops at the first segment with an endpoint below 0.3
                        // visibility, so only an unbroken run starting at slot 0 is drawn.
                        leftPaint.setStrokeWidth(25 - i * 2);
                        if (left[i] < 0.3f) {
                            break;
                        }
                        if (left[i - 1] < 0.3f) {
                            break;
                        }
                        drawDetectView.drawLine(handPoints[i],
                                handPoints[i - 1], leftPaint);
                    }
                }
                if (leftFootTotal > getCanvasHeight() / 10
                        && leftFootTotal < getCanvasHeight() / 2) {
                    for (int i = 1; i < leftFootPoints.length; i++) {
                        leftPaint.setStrokeWidth(25 - i * 2);
                        if (right[i] < 0.3f) {
                            break;
                        }
                        if (right[i - 1] < 0.3f) {
                            break;
                        }
                        drawDetectView.drawLine(leftFootPoints[i],
                                leftFootPoints[i - 1], leftPaint);
                    }
                }

                // The right side repeats the same length window, taper and visibility cut-off,
                // using rightPaint.
                int rightHandTotal = 0, rightFootTotal = 0;
                for (int i = 1; i < rightHandPoints.length; i++) {
                    rightHandTotal += HitTestUtils.distance(rightHandPoints[i - 1],
                            rightHandPoints[i]);
                    rightFootTotal += HitTestUtils.distance(rightFootPoints[i - 1],
                            rightFootPoints[i]);
                }
                if (rightHandTotal > getCanvasHeight() / 10
                        && rightHandTotal < getCanvasHeight() / 2) {
                    for (int i = 1; i < rightHandPoints.length; i++) {
                        rightPaint.setStrokeWidth(25 - i * 2);
                        if (rightVisibility0[i] < 0.3f) {
                            break;
                        }
                        if (rightVisibility0[i - 1] < 0.3f) {
                            break;
                        }
                        drawDetectView.drawLine(rightHandPoints[i],
                                rightHandPoints[i - 1], rightPaint);
                    }
                }
                if (rightFootTotal > getCanvasHeight() / 10
                        && rightFootTotal < getCanvasHeight() / 2) {
                    for (int i = 1; i < rightFootPoints.length; i++) {
                        rightPaint.setStrokeWidth(25 - i * 2);
                        if (rightVisibility1[i] < 0.3f) {
                            break;
                        }
                        if (rightVisibility1[i - 1] < 0.3f) {
                            break;
                        }
                        drawDetectView.drawLine(rightFootPoints[i],
                                rightFootPoints[i - 1], rightPaint);
                    }
                }
                // Shorter spawn delays produce larger waves
                if (System.currentTimeMillis() - nextSpawnTime > spawnDelayMs) {
                    // rnd is in 0..99. In this top tier a wave has 4 targets with 10% chance, 5,
                    // 6, 7 or 8 with 20% each, and 9 with 10%.
                    int rnd = new Random().nextInt(10000) % 100;
                    if (spawnDelayMs <= 1500) {
                        int count;
                        if (rnd < 10) {
                            count = 4;
                        } else if (rnd < 30) {
                            count = 5;
                        } else if (rnd < 50) {
                            count = 6;
                        } else if (rnd < 70) {
                            count = 7;
                        } else if (rnd < 90) {
                            count = 8;
                        } else {
                            count = 9;
                        }
                        spawnTargets(count);
                        // A BombSpawnRunnable follows one second later only when the delay is at
                        // most 1400, the wave has 4 to 6 targets, rnd is divisible by 3 and
                        // activeTarget is null.
                        if (spawnDelayMs <= 1400 && count <= 6
                                && rnd % 3 == 0 && activeTarget == null) {
                            mHandler.postDelayed(new BombSpawnRunnable(this, 0),
                                    1000);
                        }
                    } else if (spawnDelayMs <= 1650) {
                        // Tier up to 1650 ms: 2 targets (20%), 4 (30%), 6 (30%), 3 (10%) or 5
                        // (10%).
                        if (rnd < 20) {
                            spawnTargets(2);
                        } else if (rnd < 50) {
                            spawnTargets(4);
                        } else if (rnd < 80) {
                            spawnTargets(6);
                        } else if (rnd < 90) {
                            spawnTargets(3);
                        } else {
                            spawnTargets(5);
                        }
                    } else if (spawnDelayMs <= 1800) {
                        // Tier up to 1800 ms: 2 targets (30%), 4 (50%) or 3 (20%).
                        if (rnd < 30) {
                            spawnTargets(2);
                        } else if (rnd < 80) {
                            spawnTargets(4);
                        } else {
                            spawnTargets(3);
                        }
                    } else if (spawnDelayMs <= 1850) {
                        // Tier up to 1850 ms: 2 targets (80%) or 3 (20%).
                        if (rnd < 80) {
                            spawnTargets(2);
                        } else {
                            spawnTargets(3);
                        }
                    } else {
                        // Above 1850 every wave has 2 targets. From the starting 1900, the first
                        // two waves land here and bring the delay down to 1850.
                        spawnTargets(2);
                    }
                }
            }
        }
        return super.drawHumanAction(h, w, y, processing);
    }

    /**
     * Calls the base drawing first. Then, on active frames that are not processing, it records the
     * interval since the previous call and posts a DispatchRunnable to the UI thread.
     */
    @Override
    public final void drawObject(boolean processing) {
        super.drawObject(processing);
        if (!processing) {
            if (drillActive) {
                // Frame time is clamped to 33..100 ms
                frameDelta = System.currentTimeMillis() - lastFrameTime;
                // If lastFrameTime is still 0, the raw difference is the whole clock value, which
                // this clamp turns into 100.
                if (frameDelta < 33) {
                    frameDelta = 33;
                } else if (frameDelta > 100) {
                    frameDelta = 100;
                }
                lastFrameTime = System.currentTimeMillis();
                runOnUiThread(new DispatchRunnable(this, 16));
            }
        }
    }

    /**
     * Builds every overlay ImageView in code and adds it to sceneLayout after the base views.
     * Views created INVISIBLE are left for other code to show; progressIcon, headIcon and tipIcon
     * start visible.
     */
    @Override
    public final void findViews() {
        super.findViews();

        leftCursor = new ImageView(getApplicationContext());
        leftCursor.setImageResource(2131689979);
        leftCursor.setVisibility(View.INVISIBLE);
        leftCursor.setAlpha(0.3f);
        sceneLayout.addView(leftCursor);
        rightCursor = new ImageView(getApplicationContext());
        rightCursor.setImageResource(2131689979);
        rightCursor.setVisibility(View.INVISIBLE);
        rightCursor.setAlpha(0.3f);
        sceneLayout.addView(rightCursor);

        // There are 14 left and 13 right target views. Indices 0..11 on each side repeat a
        // four-image cycle; the two last left views have images outside their cycle, and the last
        // right view starts its cycle again.
        leftTargetViews = new ImageView[14];
        for (int i = 0; i < leftTargetViews.length; i++) {
            leftTargetViews[i] = new ImageView(getApplicationContext());
            leftTargetViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(leftTargetViews[i]);
        }

        rightTargetViews = new ImageView[13];
        for (int i = 0; i < rightTargetViews.length; i++) {
            rightTargetViews[i] = new ImageView(getApplicationContext());
            rightTargetViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(rightTargetViews[i]);
        }

        leftTargetViews[0].setImageResource(2131689978);
        leftTargetViews[1].setImageResource(2131689980);
        leftTargetViews[2].setImageResource(2131689982);
        leftTargetViews[3].setImageResource(2131689986);
        leftTargetViews[4].setImageResource(2131689978);
        leftTargetViews[5].setImageResource(2131689980);
        leftTargetViews[6].setImageResource(2131689982);
        leftTargetViews[7].setImageResource(2131689986);
        leftTargetViews[8].setImageResource(2131689978);
        leftTargetViews[9].setImageResource(2131689980);
        leftTargetViews[10].setImageResource(2131689982);
        leftTargetViews[11].setImageResource(2131689986);
        leftTargetViews[12].setImageResource(2131689985);
        leftTargetViews[13].setImageResource(2131689639);
        rightTargetViews[0].setImageResource(2131690324);
        rightTargetViews[1].setImageResource(2131690325);
        rightTargetViews[2].setImageResource(2131690325);
        rightTargetViews[3].setImageResource(2131690323);
        rightTargetViews[4].setImageResource(2131690324);
        rightTargetViews[5].setImageResource(2131690325);
        rightTargetViews[6].setImageResource(2131690325);
        rightTargetViews[7].setImageResource(2131690323);
        rightTargetViews[8].setImageResource(2131690324);
        rightTargetViews[9].setImageResource(2131690325);
        rightTargetViews[10].setImageResource(2131690325);
        rightTargetViews[11].setImageResource(2131690323);
        rightTargetViews[12].setImageResource(2131690324);

        // All six side marker views share one image.
        sideMarkerViews = new ImageView[6];
        for (int i = 0; i < sideMarkerViews.length; i++) {
            sideMarkerViews[i] = new ImageView(getApplicationContext());
            sideMarkerViews[i].setImageResource(2131690220);
            sideMarkerViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(sideMarkerViews[i]);
        }

        bannerIcon = new ImageView(getApplicationContext());
        bannerIcon.setImageResource(2131690296);
        bannerIcon.setVisibility(View.INVISIBLE);
        sceneLayout.addView(bannerIcon);

        countdownIcon = new ImageView(getApplicationContext());
        countdownIcon.setImageResource(2131690285);
        countdownIcon.setVisibility(View.INVISIBLE);
        sceneLayout.addView(countdownIcon);

        progressIcon = new ImageView(getApplicationContext());
        progressIcon.setImageResource(2131690226);
        sceneLayout.addView(progressIcon);

        headIcon = new ImageView(getApplicationContext());
        headIcon.setImageResource(2131689981);
        sceneLayout.addView(headIcon);

        warningIcon = new ImageView(getApplicationContext());
        warningIcon.setImageResource(2131689984);
        warningIcon.setVisibility(View.INVISIBLE);
        sceneLayout.addView(warningIcon);

        tipIcon = new ImageView(getApplicationContext());
        tipIcon.setImageResource(2131689983);
        sceneLayout.addView(tipIcon);

        // Each side gets its own effect view and glow view, and both sides use the same images.
        leftEffectView = new ImageView(getApplicationContext());
        leftEffectView.setImageResource(2131690277);
        leftEffectView.setVisibility(View.INVISIBLE);
        sceneLayout.addView(leftEffectView);
        rightEffectView = new ImageView(getApplicationContext());
        rightEffectView.setImageResource(2131690277);
        rightEffectView.setVisibility(View.INVISIBLE);
        sceneLayout.addView(rightEffectView);
        leftGlowView = new ImageView(getApplicationContext());
        leftGlowView.setImageResource(2131690130);
        leftGlowView.setVisibility(View.INVISIBLE);
        sceneLayout.addView(leftGlowView);
        rightGlowView = new ImageView(getApplicationContext());
        rightGlowView.setImageResource(2131690130);
        rightGlowView.setVisibility(View.INVISIBLE);
        sceneLayout.addView(rightGlowView);
    }

    /**
     * Returns the base parameters after turning on setMultiCentMove.
     */
    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        modelPara.setMultiCentMove(true);
        return modelPara;
    }

    /**
     * Must run before detection frames arrive: drawHumanAction writes into these PointF objects
     * and would throw on null slots. Every point starts at (-1,-1), and both paints are recreated
     * in stroke style.
     */
    @Override
    public final void initData(Bundle intent) {
        super.initData(intent);

        for (int i = leftTrailHandPoints.length - 1; i >= 0; i--) {
            leftTrailHandPoints[i] = new PointF(-1, -1);
            leftTrailFootPoints[i] = new PointF(-1, -1);
            rightTrailHandPoints[i] = new PointF(-1, -1);
            rightTrailFootPoints[i] = new PointF(-1, -1);
        }
        leftPaint = new Paint();
        leftPaint.setColor(COLOR_HAND_TRAIL);
        leftPaint.setStyle(Paint.Style.STROKE);
        rightPaint = new Paint();
        rightPaint.setColor(COLOR_FOOT_TRAIL);
        rightPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Resets the spawn delay, hit and miss counters, idle timers and targetSlots, posts a
     * ResetPoseTask to the UI thread, then calls the base startDrill. Histories, frame timing and
     * nextSpawnTime keep their values, so a wave can start on the first active detection frame if
     * more than 1900 ms have passed since nextSpawnTime.
     */
    @Override
    public final void startDrill() {
        spawnDelayMs = 1900;

        leftIdleTime = 0;
        rightIdleTime = 0;
        leftHitCount = 0;
        leftMissCount = 0;
        rightHitCount = 0;
        rightMissCount = 0;
        activeTarget = null;
        pendingEvents = 0;
        stageIndex = 0;
        lastSide = 0;
        for (int i = 0; i < targetSlots.length; i++) {
            targetSlots[i] = null;
        }
        runOnUiThread(new ResetPoseTask(this, 0));
        super.startDrill();
    }

    /**
     * This and the following hint overrides have empty bodies, so this class plays none of these
     * voice or sound hints.
     */
    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final void playTooNearSound() {
    }

    /**
     * Returns false without playing anything.
     */
    @Override
    public final boolean playHeadTipSound() {
        return false;
    }

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    /**
     * Empty, like the other hint overrides.
     */
    @Override
    public final void playEncourageVoice() {
    }
}
