/*
 * On each pose frame while the drill is active, drawHumanAction updates two eight-point hand
 * trails and starts a hit check when a hand moves fast. It then draws the visible trail segments
 * and, once spawnInterval has passed, rolls a percentage to pick a spawn pattern. Single spawns go
 * through spawnBall, which claims a free ball view and the first empty slot of activeBalls. Bursts
 * and rows post SpawnBonusScrollRunnable tasks on mHandler with staggered delays. findViews must
 * create ballViews and shadowViews, and initData the trail points, before the first frame reads
 * them; startDrill resets counters, slots and the special ball.
 */
package com.bravevik.app.ui.drill;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;

import app.detect.HitTestUtils;
import app.drill3.DrillBaseActivity;
import kotlin.Triple;

import java.util.ArrayList;
import java.util.Random;

// Half-body drill that spawns balls away from the tracked hands and draws the hand trails.
public final class DrillSpawnHost extends DrillBaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Ten slots for falling balls; spawnBall fills the first null slot, and when all ten are taken
     * the spawn is dropped without touching lastSpawnTime.
     */
    public final FallingObject[] activeBalls;
    /**
     * Fourteen views from findViews: indices 0 to 11 are the colored balls spawnBall picks from,
     * 12 holds the bone image and 13 the special ball.
     */
    public ImageView[] ballViews;
    public ImageView borderView;
    public int hitCount;
    public long lastFrameTime;
    public long lastHintTime;
    public long lastHitTime;
    /**
     * Compared with spawnInterval in drawHumanAction; set by spawnBall and by the special-ball
     * branch only when a ball was actually placed.
     */
    public long lastSpawnTime;
    public int missCount;
    /**
     * Milliseconds between spawn checks, starting at 2000; the thresholds 1600, 1300 and 1000 in
     * drawHumanAction unlock larger spawn patterns as it shrinks.
     */
    public int spawnInterval;
    /**
     * Widens the special-ball window of the percentage roll to [45, 45 + spawnBonus); startDrill
     * sets it to 10, so rolls 45 to 54 qualify.
     */
    public int spawnBonus;

    public Paint linePaint;

    /**
     * The eight latest extended-hand points, index 0 newest; after initData the PointF objects are
     * updated in place, never replaced.
     */
    public final PointF[] leftHandTrail;
    /**
     * Visibility of each trail point, shifted together with the points; 0.5 is the cutoff for
     * drawing a segment.
     */
    public final float[] leftVisibility;
    public final PointF[] rightHandTrail;
    public final float[] rightVisibility;
    public ImageView[] ringViews;
    /**
     * The single special ball; a new one is spawned only while this is null.
     */
    public FallingObject specialBall;
    /**
     * Time since the previous drawObject call, clamped to [33, 60] ms.
     */
    public long frameDelta;

    public ImageView[] shadowViews;
    public ImageView glowView;

    public DrillSpawnHost() {
        spawnInterval = 2000;
        linePaint = new Paint();
        // Only the arrays are allocated here; their PointF elements stay null until initData
        // creates them.
        leftHandTrail = new PointF[8];
        rightHandTrail = new PointF[8];
        leftVisibility = new float[8];
        rightVisibility = new float[8];
        activeBalls = new FallingObject[10];
    }

    // spawns a single ball at (x, y) using a free ball view, picking a random view up to 1000 times.
    public final void spawnBall(int x, int y) {
        final int MAX_RETRIES = 1000;
        // The index range is 0 to 11, so views 12 and 13 are never chosen here.
        int selected = new java.util.Random().nextInt(12);
        int result = -1;
        int i = 0;
        while (i < MAX_RETRIES) {
            final ImageView buffer = ballViews[selected];
            // a view is free when it is transparent, hidden or below the container.
            if (buffer.getAlpha() <= 0.0f || buffer.getVisibility() == 4 || buffer.getY() > sceneLayout.getHeight()) {
                result = selected;
                break;
            }
            // Retries reseed with the current time plus the attempt index, so attempts within the
            // same millisecond still use different seeds.
            selected = new Random(System.currentTimeMillis() + i).nextInt(12);
            i += 1;
        }
        // If all 1000 attempts found busy views, result stays -1 and nothing spawns; the next
        // frame past the interval tries again.
        if (result >= 0) {
            int slot = 0;
            while (slot < activeBalls.length) {
                if (activeBalls[slot] == null) {
                    // The shadow view with the same index is paired with the ball; shadowViews has
                    // 13 entries, which covers indices 0 to 11.
                    activeBalls[slot] = new FallingObject(
                            sceneLayout, ballViews[result], shadowViews[result],
                            new Point(x, y), false, false, result);
                    lastSpawnTime = System.currentTimeMillis();
                    mHandler.postDelayed(new com.ss.bytertc.engine.utils.DispatchTask(this, 15), 0L);
                    break;
                }
                slot += 1;
            }
        }
    }

    // picks a random spawn x. Tries up to
    // 100 candidates whose horizontal distance from both hands is > canvas_width / 10. Falls
    // back to the last candidate if every sample is too close.
    public final void spawnBallAwayFromHands(PointF[] blends) {
        // The point array only gates the call by its length; the distance test reads the newest
        // trail points instead.
        if (blends != null && blends.length >= 14) {
            int canvasWidth = getCanvasWidth();
            int canvasHeight = getCanvasHeight();
            Random randomGen = new Random();
            int usableWidth = canvasWidth * 8 / 10;
            // With a 1000 px canvas, usableWidth is 800 and x falls in [100, 900), keeping a tenth
            // of the width clear at each edge.
            int x = randomGen.nextInt(usableWidth) + canvasWidth / 10;
            for (int k = 0; k < 100; k++) {
                // Integer division happens before the float conversion: 1000 px gives a 100 px
                // minimum, 1005 px still gives 100.
                float minDistance = canvasWidth / 10;
                if (Math.abs(leftHandTrail[0].x - x) > minDistance
                        && Math.abs(rightHandTrail[0].x - x) > minDistance) {
                    break;
                }
                // Fallback candidates are seeded with k alone, so they form the same sequence on
                // every call.
                x = new Random(k).nextInt(usableWidth) + canvasWidth / 10;
            }
            spawnBall(x, canvasHeight);
        }
    }

    // spawns a burst of `count` balls, 200 ms apart, each away from both hands;
    // at short spawn intervals it may also post a bonus drop after the burst.
    public final void spawnBurst(PointF[] blends, int count) {
        if (blends != null && blends.length >= 14) {
            int canvasWidth = getCanvasWidth();
            int height = getCanvasHeight();
            for (int i = 0; i < count; i++) {
                // draw a new start x for every drop
                long seedOffset = i * 12345;
                // Adding i times 12345 keeps the drops of one burst from sharing a seed when they
                // are drawn within the same millisecond.
                Random localGen = new Random(System.currentTimeMillis() + seedOffset);
                int sectionWidth = canvasWidth * 8 / 10;
                int gap = localGen.nextInt(sectionWidth);
                int spawnX = gap + canvasWidth / 10;
                // keep the spawn x more than a tenth of the canvas width away from both hands.
                for (int k = 0; k < 100; k++) {
                    float offset = canvasWidth / 10;
                    if (Math.abs(leftHandTrail[0].x - spawnX) > offset
                            && Math.abs(rightHandTrail[0].x - spawnX) > offset) {
                        break;
                    }
                    spawnX = new Random(System.currentTimeMillis() + seedOffset + k * 100)
                            .nextInt(sectionWidth) + canvasWidth / 10;
                }
                // Drop i is posted i * 200 ms later, so a burst of 3 fires at 0, 200 and 400 ms.
                mHandler.postDelayed(new SpawnBonusScrollRunnable(this, spawnX, height, 0), i * 200);
            }
            // The extra drop is considered only at intervals of 1300 ms or less and when more than
            // 9 s have passed since lastHitTime.
            if (spawnInterval <= 1300 && System.currentTimeMillis() - lastHitTime > 9000) {
                // Rolls 6 to 9 skip the extra drop, so it is posted on 6 of 10 rolls.
                boolean isHintEnded = new java.util.Random().nextInt(10) >= 6;
                if (!isHintEnded) {
                    // Delayed 500 ms past the last burst slot: count 3 gives 1100 ms.
                    mHandler.postDelayed(new com.bytedance.realx.video.ActionRunnable(height, canvasWidth, 2, this),
                            (count * 200) + 500);
                }
            }
        }
    }

    // changes the spawn interval by {@code delta}, clamped to [1000, 2500] ms.
    public final void adjustSpawnInterval(int delta) {
        // Example: 2400 plus 300 is clamped to 2500, and 1100 minus 300 is raised to 1000.
        spawnInterval += delta;
        if (spawnInterval > 2500) {
            spawnInterval = 2500;
        } else if (spawnInterval < 1000) {
            spawnInterval = 1000;
        }
    }

    @Override
    public final boolean drawHumanAction(HumanResult hitRectResult, int displayWidth, int displayHeight,
                                         boolean hasSkip) {
        // With no result, or when the frame is skipped, the method only delegates to the base
        // class.
        if (hitRectResult != null && !hasSkip) {
            PointF[] bodyKeyPoints = hitRectResult.getBodyKeyPoints();
            // Before the drill starts, trails and spawning are left untouched.
            if (!drillActive) {
                return super.drawHumanAction(hitRectResult, displayWidth, displayHeight, hasSkip);
            }
            float[] bodyVisibles = hitRectResult.getBodyVisibles();
            float[] leftVis = leftVisibility;
            float[] rightVis = rightVisibility;
            PointF[] leftHand = leftHandTrail;
            PointF[] rightHand = rightHandTrail;
            // shifts the hand trails by one frame and stores the newest points.
            if (bodyKeyPoints != null && bodyKeyPoints.length >= 14) {
                // Points 6 and 7 are taken as wrists and 4 and 5 as elbows.
                PointF leftWrist = bodyKeyPoints[6];
                PointF rightWrist = bodyKeyPoints[7];
                PointF leftElbow = bodyKeyPoints[4];
                PointF rightElbow = bodyKeyPoints[5];

                // Copying from the oldest slot down saves each value before it is overwritten; an
                // upward loop would copy point 0 into every slot.
                for (int index = leftHand.length - 1; index > 0; index--) {
                    leftHand[index].x = leftHand[index - 1].x;
                    leftHand[index].y = leftHand[index - 1].y;
                    rightHand[index].x = rightHand[index - 1].x;
                    rightHand[index].y = rightHand[index - 1].y;
                    leftVis[index] = leftVis[index - 1];
                    rightVis[index] = rightVis[index - 1];
                }
                // The newest point lies 0.7 of the elbow-to-wrist vector past the wrist: elbow
                // (100, 200) and wrist (150, 200) give (185, 200).
                leftHand[0].x = (leftWrist.x - leftElbow.x) * 0.7f + leftWrist.x;
                leftHand[0].y = (leftWrist.y - leftElbow.y) * 0.7f + leftWrist.y;
                rightHand[0].x = (rightWrist.x - rightElbow.x) * 0.7f + rightWrist.x;
                rightHand[0].y = (rightWrist.y - rightElbow.y) * 0.7f + rightWrist.y;
                leftVis[0] = bodyVisibles[6];
                rightVis[0] = bodyVisibles[7];
                // The distance from the previous point to the newest plus the one before it covers
                // two frames of movement; above 40 px a hand counts as fast.
                float leftWristDistance = HitTestUtils.distance(leftHand[1], leftHand[0])
                        + HitTestUtils.distance(leftHand[1], leftHand[2]);
                float rightWristDistance = HitTestUtils.distance(rightHand[1], rightHand[0])
                        + HitTestUtils.distance(rightHand[1], rightHand[2]);
                boolean moveFastLeftHand = leftWristDistance > 40.0f;
                boolean moveFastRightHand = rightWristDistance > 40.0f;
                if (moveFastLeftHand || moveFastRightHand) {
                    // The left-hand distance is passed even when only the right hand is fast.
                    runOnUiThread(new HitCheckRunnable(this, moveFastLeftHand, moveFastRightHand,
                            leftWristDistance, 0));
                }
            }
            // Each trail length sums seven segments and is truncated to int after every addition.
            int leftTrailLength = 0;
            int rightTrailLength = 0;
            for (int i = 1; i < leftHand.length; i++) {
                leftTrailLength = (int) (
                        leftTrailLength + HitTestUtils.distance(leftHand[i - 1], leftHand[i])
                        );
                rightTrailLength = (int) (
                        rightTrailLength + HitTestUtils.distance(rightHand[i - 1], rightHand[i])
                );
            }
            ArrayList<Triple<PointF, PointF, Float>> lineSegments = new ArrayList<>();
            int canvasWidth = getCanvasWidth();
            // A trail is drawn only when it is longer than a tenth of the canvas width, for
            // example 100 px on a 1000 px canvas.
            if (leftTrailLength > canvasWidth / 10) {
                int index = 1;
                while (index < leftHand.length) {
                    // Segments run from the newest point backward and stop at the first endpoint
                    // below 0.5 visibility, so only a contiguous visible stretch is drawn.
                    if (leftVis[index] < 0.5f || leftVis[index - 1] < 0.5f) {
                        break;
                    }
                    lineSegments.add(new Triple<>(leftHand[index], leftHand[index - 1],
                            (float) (25 - (index * 2))));
                    index++;
                }
            }
            int canvasWidth2 = getCanvasWidth();
            if (rightTrailLength > canvasWidth2 / 10) {
                int index = 1;
                while (index < rightHand.length) {
                    if (rightVis[index] < 0.5f || rightVis[index - 1] < 0.5f) {
                        break;
                    }
                    lineSegments.add(new Triple<>(rightHand[index], rightHand[index - 1],
                            (float) (25 - (index * 2))));
                    index++;
                }
            }
            if (lineSegments.size() > 0) {
                drawDetectView.drawLines(lineSegments, linePaint);
            }
            // spawn once the spawn interval has passed
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastSpawnTime > spawnInterval) {
                // Above 1600 ms, every spawn is a single ball.
                if (spawnInterval > 1600) {
                    spawnBallAwayFromHands(bodyKeyPoints);
                } else {
                    Random random = new Random();
                    // roll a percentage to choose the spawn pattern.
                    int randomIndex = random.nextInt(10000) % 100;
                    // A roll below 3 with a 1200 ms interval fails here and again at the 1000 ms
                    // check below, then takes the burst of 3.
                    if (randomIndex < 3 && spawnInterval <= 1000) {
                        // a row of six balls, three on each side of the canvas.
                        if (bodyKeyPoints != null && bodyKeyPoints.length >= 14) {
                            int canvasWidth3 = getCanvasWidth();
                            int canvasHeight = getCanvasHeight();
                            for (int i = 0; i < 6; ++i) {
                                // On a 1000 px canvas, i = 0 to 2 gives x 100, 200 and 300, and i
                                // = 3 to 5 gives 700, 800 and 900, leaving the middle clear.
                                int spawnX = canvasWidth3 / 10 * i + canvasWidth3 / 10;
                                if (i >= 3) {
                                    spawnX += canvasWidth3 * 3 / 10;
                                }
                                mHandler.postDelayed(new SpawnBonusScrollRunnable(this, spawnX, canvasHeight, 0),
                                        i * 50);
                            }
                        }
                    } else {
                        if (randomIndex < 10 && spawnInterval <= 1000) {
                            spawnBurst(bodyKeyPoints, 4);
                        } else if (randomIndex < 20 && spawnInterval <= 1300) {
                            spawnBurst(bodyKeyPoints, 3);
                        } else {
                            if (randomIndex < 45) {
                                spawnBurst(bodyKeyPoints, 2);
                            } else if (randomIndex < spawnBonus + 45 && specialBall == null) {
                                if (bodyKeyPoints != null && bodyKeyPoints.length >= 14) {
                                    int w = getCanvasWidth();
                                    int h = getCanvasHeight();
                                    Random r = new Random();
                                    int rangeW = w * 8 / 10;
                                    int rawSpawnX = r.nextInt(rangeW) + w / 10;
                                    // the special ball keeps more than an eighth of the canvas
                                    // width away from both hands.
                                    for (int attempt = 0; attempt < 100; attempt++) {
                                        // w / 8 is integer division: 125 px on a 1000 px canvas, a
                                        // wider gap than normal balls get.
                                        boolean farFromLeft = Math.abs(leftHand[0].x - rawSpawnX) > w / 8;
                                        boolean farFromRight = Math.abs(rightHand[0].x - rawSpawnX) > w / 8;
                                        if (farFromLeft && farFromRight) break;
                                        rawSpawnX = new Random(attempt).nextInt(rangeW) + w / 10;
                                    }
                                    final int finalX = rawSpawnX;
                                    // The special ball uses view 13, which has no shadow view.
                                    specialBall = new FallingObject(sceneLayout, ballViews[13],
                                            null, new Point(finalX, h), true, false, 13);
                                    lastSpawnTime = System.currentTimeMillis();
                                    mHandler.postDelayed(new DrillEffectRunner(this, 0), 0L);
                                    // Set to -10, the window [45, 35) is empty, so no further
                                    // special ball appears until startDrill restores 10.
                                    spawnBonus = -10;
                                }
                            } else {
                                spawnBallAwayFromHands(bodyKeyPoints);
                            }
                        }
                    }
                }
            }
        }
        // Every path ends by delegating to the base class.
        return super.drawHumanAction(hitRectResult, displayWidth, displayHeight, hasSkip);
    }

    @Override
    public final void drawObject(boolean drawhit) {
        super.drawObject(drawhit);
        // Frame timing and cleanup run only for non-hit draws while the drill is active.
        if (drawhit || !drillActive) {
            return;
        }
        long delta = System.currentTimeMillis() - lastFrameTime;
        frameDelta = delta;
        // Example: 20 ms becomes 33 and 80 ms becomes 60, which bounds per-frame steps on very
        // fast or stalled frames.
        if (delta < 33) {
            frameDelta = 33;
        } else if (delta > 60) {
            frameDelta = 60;
        }
        // Reset after measuring, so the next delta covers exactly one drawObject interval.
        lastFrameTime = System.currentTimeMillis();
        getCanvasWidth();
        runOnUiThread(new DetectorCleanupTask(this, getCanvasHeight(), 0));
    }

    @Override
    public final void findViews() {
        super.findViews();
        // The views are added invisible, which spawnBall's free-view check treats as available.
        int ballCount = 14;
        ballViews = new ImageView[ballCount];
        for (int i = 0; i < ballViews.length; i++) {
            ballViews[i] = new ImageView(getApplicationContext());
            ballViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(ballViews[i]);
        }
        // Only 13 shadows exist, so index 13, the special ball, has none.
        int shadowCount = 13;
        shadowViews = new ImageView[shadowCount];
        for (int i = 0; i < shadowViews.length; i++) {
            shadowViews[i] = new ImageView(getApplicationContext());
            shadowViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(shadowViews[i]);
        }
        // Ball colors repeat every four indices from 0 to 11.
        int red = R.drawable.ball_red;
        int blue = R.drawable.ball_blue;
        int yellow = R.drawable.ball_yellow;
        int green = R.drawable.ball_green;
        ballViews[0].setImageResource(red);
        ballViews[1].setImageResource(blue);
        ballViews[2].setImageResource(yellow);
        ballViews[3].setImageResource(green);
        ballViews[4].setImageResource(red);
        ballViews[5].setImageResource(blue);
        ballViews[6].setImageResource(yellow);
        ballViews[7].setImageResource(green);
        ballViews[8].setImageResource(red);
        ballViews[9].setImageResource(blue);
        ballViews[10].setImageResource(yellow);
        ballViews[11].setImageResource(green);
        ballViews[12].setImageResource(R.drawable.bone);
        ballViews[13].setImageResource(R.drawable.bao);
        shadowViews[0].setImageResource(R.drawable.ring_red);
        shadowViews[1].setImageResource(R.drawable.ring_blue);
        shadowViews[2].setImageResource(R.drawable.ring_blue);
        shadowViews[3].setImageResource(R.drawable.ring_green);
        shadowViews[4].setImageResource(R.drawable.ring_red);
        shadowViews[5].setImageResource(R.drawable.ring_blue);
        shadowViews[6].setImageResource(R.drawable.ring_blue);
        shadowViews[7].setImageResource(R.drawable.ring_green);
        shadowViews[8].setImageResource(R.drawable.ring_red);
        shadowViews[9].setImageResource(R.drawable.ring_blue);
        shadowViews[10].setImageResource(R.drawable.ring_blue);
        shadowViews[11].setImageResource(R.drawable.ring_green);
        shadowViews[12].setImageResource(R.drawable.ring_red);
        // The four ring views, the glow view and the border view are also created invisible.
        ringViews = new ImageView[4];
        for (int i = 0; i < ringViews.length; i++) {
            ringViews[i] = new ImageView(getApplicationContext());
            ringViews[i].setImageResource(R.drawable.gleam);
            ringViews[i].setVisibility(View.INVISIBLE);
            sceneLayout.addView(ringViews[i]);
        }
        glowView = new ImageView(getApplicationContext());
        glowView.setImageResource(R.drawable.laser);
        glowView.setVisibility(View.INVISIBLE);
        sceneLayout.addView(glowView);
        borderView = new ImageView(getApplicationContext());
        borderView.setImageResource(R.drawable.broken);
        borderView.setVisibility(View.INVISIBLE);
        sceneLayout.addView(borderView);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Trail points start at (-1, -1) and visibilities at 0, so no segment can be drawn until
        // two visible frames have been recorded.
        for (int i = leftHandTrail.length - 1; i >= 0; --i) {
            leftHandTrail[i] = new PointF(-1.0f, -1.0f);
            rightHandTrail[i] = new PointF(-1.0f, -1.0f);
        }
        // Replaces the constructor's Paint with a green stroke paint for the hand trails.
        linePaint = new Paint();
        linePaint.setColor(Color.rgb(100, 255, 0));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final boolean isHalfBody() {
        return true;
    }

    /**
     * Empty overrides turn off the base class voice prompts and the too-near warning for this
     * drill.
     */
    @Override
    public final void playEncourageVoice() {
    }

    @Override
    public final void playHalfTimeVoice() {
    }

    @Override
    public final void playHumanVoiceHint() {
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    @Override
    public final void showTooNear(boolean check) {
    }

    @Override
    public final void startDrill() {
        // All state is reset before super.startDrill, so the first frame starts at a 2000 ms
        // interval with empty slots.
        spawnInterval = 2000;
        hitCount = 0;
        missCount = 0;
        spawnBonus = 10;
        specialBall = null;
        for (int i = 0; i < activeBalls.length; i++) {
            activeBalls[i] = null;
        }
        runOnUiThread(new DrillEffectRunner(this, 1));
        super.startDrill();
    }
}
