/*
 * Runs a two-player drill in which targets drop from random points on either half of the canvas
 * while each player's wrist and ankle motion is tracked. For each camera frame, drawObject
 * measures a clamped frame time and posts a tick task to the UI thread. drawHumanAction then
 * assigns each detected body to the left or right half, updates eight-point wrist and ankle
 * trails, posts hit checks when a limb moves fast, draws the visible trail segments, and starts a
 * new wave through spawnTargets once the spawn interval has passed. The interval in
 * spawnIntervalMs shrinks with every wave, which sets both the wave size and the odds of extra
 * tasks. startDrill resets scores, idle timers, slots and the interval before the base start runs.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;


import app.detect.HitTestUtils;
import app.drill3.DrillBaseActivity;
import com.fenratia.gsport.utils.pose.MathUtils;
import kotlin.Triple;

import com.bytedance.realx.video.ViewUpdateTask;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;

import java.util.ArrayList;
import java.util.Random;

public final class BombDrillActivity extends DrillBaseActivity {

    /**
     * Set to 0 in the static block, the same value drawHumanAction gives a body that sits in
     * neither half.
     */
    public static final int SIDE_NONE;
    public ImageView leftGuideImage;
    public long lastCueTime;
    public long lastSpawnTime;
    /**
     * Cleared by startDrill; while it is non-null, drawHumanAction schedules no FruitSpawnTask.
     */
    public FallingObject activeTarget;
    public ImageView[] rightLimbImages;
    public int rightHitCount;
    /**
     * Flipped after every target in spawnTargets, so consecutive targets land on opposite halves;
     * when it is false, the target is mirrored into the right half.
     */
    public boolean spawnSideToggle;
    /**
     * Wait in ms beyond nextSpawnTime before the next wave; it starts at 1900, drops by 25 per
     * wave and is clamped to 900..2000, and it also picks the wave-size table and the odds of the
     * extra tasks.
     */
    public int spawnIntervalMs;
    public ImageView[] leftLimbImages;
    public ImageView[] targetImages;
    public ImageView rightGuideImage;
    public int reservedInt;
    public ImageView warningImage;
    public int leftMissCount;
    public int leftHitCount;
    public long lastFrameTime;
    /**
     * Moment just after the current wave's last target is released; the next wave waits
     * spawnIntervalMs beyond it.
     */
    public long nextSpawnTime;
    /**
     * Time between the last two handled frames, clamped to 33..100 ms; it is added to a side's
     * idle counter on each frame that side is not seen.
     */
    public long frameDeltaMs;
    public long lastHintTime;
    public ImageView cueImage;
    public boolean mirrored;
    /**
     * Latest key points of the body lying wholly in the left half; they are kept from the last
     * frame that player was seen, so the trails keep reading them after the player drops out.
     */
    public PointF[] leftPoseKeyPoints;
    public PointF[] rightPoseKeyPoints;
    public int rightMissCount;
    /**
     * Visibility values 7 (Y) and 6 (X) of the left body, copied into the ankle and wrist alpha
     * arrays; trail drawing stops at any point whose value is below 0.3.
     */
    public float leftVisibilityY;
    /**
     * Milliseconds the left player has gone unseen, summed from frameDeltaMs and reset to zero on
     * each frame the player is found.
     */
    public long leftIdleMs;
    public float leftVisibilityX;
    public float rightVisibilityY;
    public ImageView bonusImage;
    public float rightVisibilityX;
    /**
     * Used for target placement, side classification and trail thresholds; spawnTargets needs it
     * to be at least 3, so that the bound it passes to nextInt is positive.
     */
    public int canvasWidth;
    public long rightIdleMs;
    public final FallingObject[] targetSlots = new FallingObject[10];
    /**
     * Eight-point trail histories with the newest point at index 0; initData fills them with (-1,
     * -1), so the distance checks find points from the first frame.
     */
    public final PointF[] leftWristTrail = new PointF[8];
    public final PointF[] leftAnkleTrail = new PointF[8];
    public final PointF[] rightWristTrail = new PointF[8];
    public final PointF[] rightAnkleTrail = new PointF[8];
    /**
     * Visibility for each trail point, shifted along with the points; they start at 0, so no
     * segment is drawn until real values fill both of its ends.
     */
    public final float[] leftWristAlpha = new float[8];
    public final float[] leftAnkleAlpha = new float[8];
    public final float[] rightWristAlpha = new float[8];
    public final float[] rightAnkleAlpha = new float[8];
    public Paint trailPaint = new Paint();

    static {
        SIDE_NONE = 0;
    }

    /**
     * Releases count targets through the handler, then shortens the interval for the next wave.
     * Each x is a random offset in the 5%..43% band of the width, mirrored for alternate targets;
     * for a 1000 px canvas that gives 50..429 on the left or 571..950 on the right.
     */
    public void spawnTargets(final int count) {
        // Targets alternate between the two sides and are released in staggered pairs
        for (int i = 0; i < count; ++i) {
            // Adding i times 12345 to the time seed stops targets of one call from sharing a seed;
            // the bound is 38% of the width, e.g. 380 for 1000 px.
            final int xRand = new Random(System.currentTimeMillis() + i * 12345).nextInt((canvasWidth * 38) / 100);

            int xPos = canvasWidth * 5 / 100 + xRand;
            if (!spawnSideToggle) {
                xPos = canvasWidth - xPos;
            }
            spawnSideToggle = !spawnSideToggle;

            // The delays pair the targets: i = 0, 1, 2, 3, 4 wait 0, 50, 200, 250 and 400 ms, so
            // the two targets of a pair land 50 ms apart and each pair follows the previous one by
            // 200 ms.
            mHandler.postDelayed(
                    new ViewUpdateTask(xPos, 7, this),
                    (i / 2) * 200 + (i & 1) * 50
            );
        }

        // The extra DrillLayoutTask with argument 1 needs an interval below 1700 ms and 3000 ms
        // since lastSpawnTime. The chance is 100 out of (spawnIntervalMs - 600) / 3, so at 1200 ms
        // nextInt(200) passes about half the time and at 900 ms nextInt(100) always passes. Its
        // delay of count * 100 + 500 ms falls after the wave's last target.
        if (spawnIntervalMs < 1700
                && System.currentTimeMillis() - lastSpawnTime > 3000
                && new Random(System.currentTimeMillis()).nextInt((spawnIntervalMs - 600) / 3) < 100) {
            mHandler.postDelayed(
                    new DrillLayoutTask(this, 1),
                    count * 100 + 500
            );
        }

        // Each wave speeds up the next one, within 900..2000 ms
        spawnIntervalMs -= 25;
        // Starting from 1900, the 900 floor is reached after 40 waves.
        if (spawnIntervalMs > 2000) {
            spawnIntervalMs = 2000;
        } else if (spawnIntervalMs < 900) {
            spawnIntervalMs = 900;
        }

        // Applies the delay formula to count itself, so this lands just past the last release;
        // e.g. count 4 gives now plus 400 ms, while the last target goes at 250 ms.
        nextSpawnTime = System.currentTimeMillis() + (count / 2) * 200 + (count & 1) * 50;
    }

    public boolean isOptionEnabled() {
        return false;
    }

    /**
     * This hook and the other voice and sound hooks below have empty bodies, so calls to them do
     * nothing here; playHeadTipSound reports false.
     */
    @Override
    public void playEncourageVoice() {
    }

    @Override
    public void playHalfTimeVoice() {
    }

    @Override
    public boolean playHeadTipSound() {
        return false;
    }

    @Override
    public void playHumanVoiceHint() {
    }

    @Override
    public void playLastTenSecondVoice() {
    }

    @Override
    public void playTooNearSound() {
    }

    /**
     * Starts from the base parameters and changes only setMultiCentMove, which it turns on.
     */
    @Override
    public ModelPara getModelPara() {
        final ModelPara para = super.getModelPara();
        para.setMultiCentMove(true);
        return para;
    }

    /**
     * Reports true, matching the one-player-per-half tracking in drawHumanAction.
     */
    @Override
    public boolean is2PlayerPK() {
        return true;
    }

    @Override
    public void findViews() {
        // The base views are set up first; the images below are then added to sceneLayout.
        super.findViews();

        // Creates 14 left and 13 right limb images, all hidden at creation and already in
        // sceneLayout, so they only need to be shown.
        leftLimbImages = new ImageView[14];
        for (int i = 0; i < leftLimbImages.length; ++i) {
            leftLimbImages[i] = new ImageView(getApplicationContext());
            leftLimbImages[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(leftLimbImages[i]);
        }

        rightLimbImages = new ImageView[13];
        for (int i = 0; i < rightLimbImages.length; ++i) {
            rightLimbImages[i] = new ImageView(getApplicationContext());
            rightLimbImages[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(rightLimbImages[i]);
        }

        // The left images repeat a four-resource cycle three times and end with two other
        // resources; the right images repeat their own four-step cycle three times plus one more.
        int i = 0;
        leftLimbImages[i++].setImageResource(2131689978);
        leftLimbImages[i++].setImageResource(2131689980);
        leftLimbImages[i++].setImageResource(2131689982);
        leftLimbImages[i++].setImageResource(2131689986);

        leftLimbImages[i++].setImageResource(2131689978);
        leftLimbImages[i++].setImageResource(2131689980);
        leftLimbImages[i++].setImageResource(2131689982);
        leftLimbImages[i++].setImageResource(2131689986);

        leftLimbImages[i++].setImageResource(2131689978);
        leftLimbImages[i++].setImageResource(2131689980);
        leftLimbImages[i++].setImageResource(2131689982);
        leftLimbImages[i++].setImageResource(2131689986);
        leftLimbImages[i++].setImageResource(2131689985);
        leftLimbImages[i++].setImageResource(2131689639);

        int j = 0;
        rightLimbImages[j++].setImageResource(2131690324);
        rightLimbImages[j++].setImageResource(2131690325);
        rightLimbImages[j++].setImageResource(2131690325);
        rightLimbImages[j++].setImageResource(2131690323);

        rightLimbImages[j++].setImageResource(2131690324);
        rightLimbImages[j++].setImageResource(2131690325);
        rightLimbImages[j++].setImageResource(2131690325);
        rightLimbImages[j++].setImageResource(2131690323);

        rightLimbImages[j++].setImageResource(2131690324);
        rightLimbImages[j++].setImageResource(2131690325);
        rightLimbImages[j++].setImageResource(2131690325);
        rightLimbImages[j++].setImageResource(2131690323);
        rightLimbImages[j++].setImageResource(2131690324);

        // The six target images share one drawable and start hidden.
        targetImages = new ImageView[6];
        for (int k = 0; k < targetImages.length; ++k) {
            targetImages[k] = new ImageView(getApplicationContext());
            targetImages[k].setImageResource(2131690220);
            targetImages[k].setVisibility(View.INVISIBLE);
            sceneLayout.addView(targetImages[k]);
        }

        warningImage = new ImageView(getApplicationContext());
        warningImage.setImageResource(2131690296);
        warningImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(warningImage);

        bonusImage = new ImageView(getApplicationContext());
        bonusImage.setImageResource(2131690285);
        bonusImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(bonusImage);

        // There is no setVisibility call, so the cue image keeps the ImageView default of VISIBLE.
        cueImage = new ImageView(getApplicationContext());
        cueImage.setImageResource(2131690226);
        sceneLayout.addView(cueImage);

        // Both guide images use the same drawable and start hidden.
        leftGuideImage = new ImageView(getApplicationContext());
        leftGuideImage.setImageResource(2131690277);
        leftGuideImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(leftGuideImage);

        rightGuideImage = new ImageView(getApplicationContext());
        rightGuideImage.setImageResource(2131690277);
        rightGuideImage.setVisibility(View.INVISIBLE);
        sceneLayout.addView(rightGuideImage);
    }

    @Override
    public void initData(final Bundle bundle) {
        super.initData(bundle);
        // Puts a fresh PointF at (-1, -1) in every trail slot; each index is set on its own, so
        // the loop direction does not matter.
        for (int i = leftWristTrail.length - 1; i >= 0; --i) {
            leftWristTrail[i] = new PointF(-1, -1);
            leftAnkleTrail[i] = new PointF(-1, -1);
            rightWristTrail[i] = new PointF(-1, -1);
            rightAnkleTrail[i] = new PointF(-1, -1);
        }
        // Replaces the field's initial Paint with a stroke paint of rgb(100, 255, 0), used for the
        // trail lines.
        trailPaint = new Paint();
        trailPaint.setColor(Color.rgb(100, 255, 0));
        trailPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawObject(final boolean skip) {
        super.drawObject(skip);
        if (!skip && isDrillStarted()) {
            // Clamping bounds the idle timing: on the first frame lastFrameTime is still 0 and
            // would otherwise add the whole current time. For example, a 15 ms frame counts as 33
            // ms and a 250 ms stall counts as 100 ms.
            frameDeltaMs = System.currentTimeMillis() - lastFrameTime;
            if (frameDeltaMs < 33L) {
                frameDeltaMs = 33L;
            } else if (frameDeltaMs > 100L) {
                frameDeltaMs = 100L;
            }
            lastFrameTime = System.currentTimeMillis();
            // Hands the per-frame update to the UI thread as a DrillTickTask with argument 0.
            runOnUiThread(new DrillTickTask(this, 0));
        }
    }

    @Override
    public void startDrill() {
        // Resets the wave interval, idle timers and per-side hit and miss counts before the base
        // start runs.
        spawnIntervalMs = 1900;
        leftIdleMs = 0L;
        rightIdleMs = 0L;
        leftHitCount = 0;
        leftMissCount = 0;
        rightHitCount = 0;
        rightMissCount = 0;
        activeTarget = null;
        mirrored = new Random().nextBoolean();
        // Clear targetSlots
        for(int i=0;i<targetSlots.length;i++) {
            targetSlots[i] = null;
        }
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise; either way it is issued before super.startDrill().
        runOnUiThread(new DrillLayoutTask(this, 0));
        super.startDrill();
    }

    @Override
    public boolean drawHumanAction(final HumanResult humanResult, final int i, final int j, final boolean skip) {
        // Per-frame work is skipped for null results, skipped frames or a drill not yet started,
        // but the base drawHumanAction is still called at the end.
        if (humanResult != null && !skip && isDrillStarted()) {
            boolean rightSeen = false;
            boolean leftSeen = false;

            // Every detected body is checked; a later body on the same side overwrites an earlier
            // one in the same frame.
            for (final HumanResult human : humanResult.getAllHumanResults()) {
                final PointF[] bodyKeyPoints = human.getBodyKeyPoints();
                final PointF ls = bodyKeyPoints[2];
                final PointF rs = bodyKeyPoints[3];
                final PointF lh = bodyKeyPoints[8];
                final PointF rh = bodyKeyPoints[9];

                // Side 1 or 2 needs key points 2, 3, 8 and 9 all strictly on one side of
                // canvasWidth / 2. With width 1000, a body with any of these points at x = 500, or
                // straddling the middle, stays 0 and is ignored.
                int side = 0;

                if (ls.x < (canvasWidth / 2) && rs.x < (canvasWidth / 2) && lh.x < (canvasWidth / 2) && rh.x < (canvasWidth / 2)) {
                    side = 1; // whole body in the left half
                } else if (ls.x > (canvasWidth / 2) && rs.x > (canvasWidth / 2) && lh.x > (canvasWidth / 2) && rh.x > (canvasWidth / 2)) {
                    side = 2; // whole body in the right half
                }

                if (side == 1) {
                    // clone copies only the array, so the PointF objects are still shared with the
                    // detection result.
                    leftPoseKeyPoints = bodyKeyPoints.clone();
                    leftVisibilityX = human.getBodyVisibles()[6];
                    leftVisibilityY = human.getBodyVisibles()[7];
                    leftSeen = true;
                } else if (side == 2) {
                    rightPoseKeyPoints = bodyKeyPoints.clone();
                    rightVisibilityX = human.getBodyVisibles()[6];
                    rightVisibilityY = human.getBodyVisibles()[7];
                    rightSeen = true;
                }
            }

            // Idle time grows by the clamped frame delta while a side has no body, and it resets
            // on the frame a body appears.
            if (!leftSeen) {
                leftIdleMs += frameDeltaMs;
            } else {
                leftIdleMs = 0L;
            }

            if (!rightSeen) {
                rightIdleMs += frameDeltaMs;
            } else {
                rightIdleMs = 0L;
            }

            // Runs on every frame once the left player has been seen, feeding the trail from the
            // stored pose even while that player is missing.
            if (leftPoseKeyPoints != null) {
                final PointF leftWrist = leftPoseKeyPoints[6];
                final PointF leftAnkle = leftPoseKeyPoints[7];
                final PointF rightWrist = leftPoseKeyPoints[4];
                final PointF rightAnkle = leftPoseKeyPoints[5];

                // Shift the trail history back by one slot
                for (int p = leftWristTrail.length - 1; p > 0; --p) {
                    // Copying coordinates into the existing PointF objects keeps each slot's
                    // object fixed; slot 0 is overwritten just below.
                    leftWristTrail[p].x = leftWristTrail[p - 1].x;
                    leftWristTrail[p].y = leftWristTrail[p - 1].y;
                    leftAnkleTrail[p].x = leftAnkleTrail[p - 1].x;
                    leftAnkleTrail[p].y = leftAnkleTrail[p - 1].y;
                    leftWristAlpha[p] = leftWristAlpha[p - 1];
                    leftAnkleAlpha[p] = leftAnkleAlpha[p - 1];
                }

                // The new head points come from MathUtils.interpolate, using key points 6 and 4
                // for the wrist trail and 7 and 5 for the ankle trail, with factor 0.7.
                leftWristTrail[0].x = MathUtils.interpolate(leftWrist.x, rightWrist.x, 0.7f, leftWrist.x);
                leftWristTrail[0].y = MathUtils.interpolate(leftWrist.y, rightWrist.y, 0.7f, leftWrist.y);
                leftAnkleTrail[0].x = MathUtils.interpolate(leftAnkle.x, rightAnkle.x, 0.7f, leftAnkle.x);
                leftAnkleTrail[0].y = MathUtils.interpolate(leftAnkle.y, rightAnkle.y, 0.7f, leftAnkle.y);
                leftWristAlpha[0] = leftVisibilityX;
                leftAnkleAlpha[0] = leftVisibilityY;

                // The motion measure is the length of the two newest segments: slot 0 to 1 plus
                // slot 1 to 2.
                final float wristDist1 = HitTestUtils.distance(leftWristTrail[1], leftWristTrail[0]) + HitTestUtils.distance(leftWristTrail[1], leftWristTrail[2]);
                final float ankleDist1 = HitTestUtils.distance(leftAnkleTrail[1], leftAnkleTrail[0]) + HitTestUtils.distance(leftAnkleTrail[1], leftAnkleTrail[2]);

                // The threshold is canvasWidth / 40 in integer division, 25 for a 1000 px canvas.
                // If either limb exceeds it, a check is posted carrying both flags and the wrist
                // distance.
                final boolean hitWrist = wristDist1 > canvasWidth / 40;
                final boolean hitAnkle = ankleDist1 > canvasWidth / 40;

                if (hitWrist || hitAnkle) {
                    runOnUiThread(new HitCheckRunnable(this, hitWrist, hitAnkle, wristDist1, 1));
                }
            }

            if (rightPoseKeyPoints != null) {
                final PointF rightWrist = rightPoseKeyPoints[6];
                final PointF rightAnkle = rightPoseKeyPoints[7];
                final PointF leftWrist = rightPoseKeyPoints[4];
                final PointF leftAnkle = rightPoseKeyPoints[5];

                // Shift the trail history back by one slot
                for (int q = rightWristTrail.length - 1; q > 0; --q) {
                    rightWristTrail[q].x = rightWristTrail[q - 1].x;
                    rightWristTrail[q].y = rightWristTrail[q - 1].y;
                    rightAnkleTrail[q].x = rightAnkleTrail[q - 1].x;
                    rightAnkleTrail[q].y = rightAnkleTrail[q - 1].y;
                    rightWristAlpha[q] = rightWristAlpha[q - 1];
                    rightAnkleAlpha[q] = rightAnkleAlpha[q - 1];
                }

                rightWristTrail[0].x = MathUtils.interpolate(rightWrist.x, leftWrist.x, 0.7f, rightWrist.x);
                rightWristTrail[0].y = MathUtils.interpolate(rightWrist.y, leftWrist.y, 0.7f, rightWrist.y);
                rightAnkleTrail[0].x = MathUtils.interpolate(rightAnkle.x, leftAnkle.x, 0.7f, rightAnkle.x);
                rightAnkleTrail[0].y = MathUtils.interpolate(rightAnkle.y, leftAnkle.y, 0.7f, rightAnkle.y);
                rightWristAlpha[0] = rightVisibilityX;
                rightAnkleAlpha[0] = rightVisibilityY;

                final float wristDist3 = HitTestUtils.distance(rightWristTrail[1], rightWristTrail[0]) + HitTestUtils.distance(rightWristTrail[1], rightWristTrail[2]);
                final float ankleDist3 = HitTestUtils.distance(rightAnkleTrail[1], rightAnkleTrail[0]) + HitTestUtils.distance(rightAnkleTrail[1], rightAnkleTrail[2]);

                // The right player uses a fixed 40.0 threshold rather than one scaled by the
                // canvas width.
                final boolean hitWrist = wristDist3 > 40.0f;
                final boolean hitAnkle = ankleDist3 > 40.0f;

                if (hitWrist || hitAnkle) {
                    // Posts a HitCheckTask with the same arguments the left side passes to
                    // HitCheckRunnable.
                    runOnUiThread(new HitCheckTask(this, hitWrist, hitAnkle, wristDist3, 1));
                }
            }

            // Sums the seven segments of each trail; the compound += narrows the running total to
            // int after every step.
            int leftAnkleTrailLength = 0;
            int leftWristTrailLength = 0;
            for (int r = 1; r < leftWristTrail.length; ++r) {
                leftWristTrailLength += HitTestUtils.distance(leftWristTrail[r - 1], leftWristTrail[r]);
                leftAnkleTrailLength += HitTestUtils.distance(leftAnkleTrail[r - 1], leftAnkleTrail[r]);
            }

            final ArrayList tempStrokeList = new ArrayList();

            // A trail is drawn only while its length is strictly between a tenth and a half of the
            // canvas width, e.g. 101..499 for 1000 px.
            if (leftWristTrailLength > getCanvasWidth() / 10 && leftWristTrailLength < getCanvasWidth() / 2) {
                for (int s = 1; s < leftWristTrail.length; ++s) {
                    // Segments are added from the newest backwards and stop at the first point
                    // with visibility under 0.3; the third value falls from 23 at s = 1 to 11 at s
                    // = 7.
                    if (leftWristAlpha[s] < 0.3f || leftWristAlpha[s - 1] < 0.3f) break;
                    tempStrokeList.add(new Triple<>(leftWristTrail[s], leftWristTrail[s - 1], Float.valueOf(25.0F - s * 2)));
                }
            }
            if (leftAnkleTrailLength > getCanvasWidth() / 10 && leftAnkleTrailLength < getCanvasWidth() / 2) {
                for (int s = 1; s < leftAnkleTrail.length; ++s) {
                    if (leftAnkleAlpha[s] < 0.3f || leftAnkleAlpha[s - 1] < 0.3f) break;
                    tempStrokeList.add(new Triple<>(leftAnkleTrail[s], leftAnkleTrail[s - 1], Float.valueOf(25.0F - s * 2)));
                }
            }

            int rightAnkleTrailLength = 0;
            int rightWristTrailLength = 0;
            for (int u = 1; u < rightWristTrail.length; ++u) {
                rightWristTrailLength += HitTestUtils.distance(rightWristTrail[u - 1], rightWristTrail[u]);
                rightAnkleTrailLength += HitTestUtils.distance(rightAnkleTrail[u - 1], rightAnkleTrail[u]);
            }

            if (rightWristTrailLength > getCanvasWidth() / 10 && rightWristTrailLength < getCanvasWidth() / 2) {
                for (int w = 1; w < rightWristTrail.length; ++w) {
                    if (rightWristAlpha[w] < 0.3f || rightWristAlpha[w - 1] < 0.3f) break;
                    tempStrokeList.add(new Triple<>(rightWristTrail[w], rightWristTrail[w - 1], Float.valueOf(25.0F - w * 2)));
                }
            }
            if (rightAnkleTrailLength > getCanvasWidth() / 10 && rightAnkleTrailLength < getCanvasWidth() / 2) {
                for (int v = 1; v < rightAnkleTrail.length; ++v) {
                    if (rightAnkleAlpha[v] < 0.3f || rightAnkleAlpha[v - 1] < 0.3f) break;
                    tempStrokeList.add(new Triple<>(rightAnkleTrail[v], rightAnkleTrail[v - 1], Float.valueOf(25.0F - v * 2)));
                }
            }

            // drawLines runs only when at least one segment passed.
            if (tempStrokeList.size() > 0) {
                drawDetectView.drawLines(tempStrokeList, trailPaint);
            }

            // A new wave starts once more than spawnIntervalMs has passed since the previous
            // wave's last release.
            if (System.currentTimeMillis() - nextSpawnTime > spawnIntervalMs) {
                // The roll is 0..99, and the current interval picks the table, so waves grow from
                // 2 targets above 1850 ms to 4..9 at 1500 ms and below. For example, at 1700 ms
                // rolls 0..29 give 2, 30..79 give 4 and 80..99 give 3.
                final int typeRoll = new Random().nextInt(10000) % 100;
                int spawnCount = 0;

                if (spawnIntervalMs <= 1500) {
                    if (typeRoll < 10) spawnCount = 4;
                    else if (typeRoll < 30) spawnCount = 5;
                    else if (typeRoll < 50) spawnCount = 6;
                    else if (typeRoll < 70) spawnCount = 7;
                    else if (typeRoll < 90) spawnCount = 8;
                    else spawnCount = 9;
                } else if (spawnIntervalMs <= 1650) {
                    if (typeRoll < 20) spawnCount = 2;
                    else if (typeRoll < 50) spawnCount = 4;
                    else if (typeRoll < 80) spawnCount = 6;
                    else if (typeRoll < 90) spawnCount = 3;
                    else spawnCount = 5;
                } else if (spawnIntervalMs <= 1800) {
                    if (typeRoll < 30) spawnCount = 2;
                    else if (typeRoll < 80) spawnCount = 4;
                    else spawnCount = 3;
                } else if (spawnIntervalMs <= 1850) {
                    if (typeRoll < 80) spawnCount = 2;
                    else spawnCount = 3;
                } else {
                    spawnCount = 2;
                }

                // spawnTargets lowers spawnIntervalMs, so the check below sees the reduced value.
                spawnTargets(spawnCount);

                // Rolls divisible by 5 are 20 of the 100, so a FruitSpawnTask follows about one
                // wave in five at 1600 ms or less, and only when no activeTarget is set.
                if (spawnIntervalMs <= 1600 && typeRoll % 5 == 0 && activeTarget == null) {
                    mHandler.postDelayed(new FruitSpawnTask(this, 0), 1000L);
                }
            }
        }
        return super.drawHumanAction(humanResult, i, j, skip);
    }
}
