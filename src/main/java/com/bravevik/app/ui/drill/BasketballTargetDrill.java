/*
 * Runs a standing basketball drill in which targets appear beside the player and are hit with the
 * tracked ball or a wrist. drawObject spawns one target at a time at targetPoint, switching
 * between the left and right halves through mirrored. drawHumanAction checks each camera frame for
 * a touch and passes it to onTargetTapped for scoring. Hitting the start target opens a countdown
 * window of countdownMillis, during which each ball check from BasketballHintHelper scores the
 * running hitCount. targetShowing is the shared gate: it is false while a fresh target can be hit,
 * and true once that target is reached or flashed.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.camera5.CameraRenderer;
import app.detect.BasketballHintHelper;
import app.detect.HitTestUtils;
import app.dispatch2.TaskRunnable;
import app.drill3.BasketballStandingDrill;
import popup.ScorePopupTask;
import app.util.TrackOverrideCreator;

import com.fenratia.gsport.human.HumanResult;

import java.util.List;
import java.util.Random;

public final class BasketballTargetDrill
extends BasketballStandingDrill {
    public static final int sDefaultMode = 0;
    public ImageView centerTarget;
    public int hitCount;
    /**
     * End of the start-target countdown in epoch milliseconds; ball checks score only while the
     * clock is before it. It starts at 0, so nothing is counted before the start target is hit.
     */
    public long hitWindowEnd;
    /**
     * Length of the countdown window, fixed at 8000 ms by the constructor.
     */
    public final int countdownMillis;
    public PointF[] bodyKeyPoints;
    /**
     * Time at which the current target expires: spawn time plus 6000 ms, or the moment of a hit. A
     * new target spawns once the clock passes it by more than BasketballHintHelper.spawnInterval,
     * and the tap bonus counts down toward it.
     */
    public long nextSpawnTime;
    /**
     * Percent chance that the next spawn is the start target. It grows by 5 with every other spawn
     * and returns to 0 when the start target is spawned.
     */
    public int spawnBias = 0;
    /**
     * Single point reused for every spawned target, in canvas coordinates.
     */
    public final PointF targetPoint = new PointF();
    public boolean targetShowing;
    public ImageView sideTarget;
    public ImageView startTarget;
    /**
     * Toggled after each spawn so that consecutive targets switch between the left and right
     * halves.
     */
    public boolean mirrored;
    /** Set when the start target is hit and the countdown runs; cleared when it ends. */
    public boolean countdownStarted;

    public BasketballTargetDrill() {
        this.countdownMillis = 8000;
    }

    /**
     * Marks the target as done so no later frame can hit it. It posts a UI task for the view and a
     * clearing task 200 ms later.
     */
    public final void flashTarget(ImageView view) {
        this.targetShowing = true;
        this.runOnUiThread(new DrillTaskRunnable(view, 4));
        this.mHandler.postDelayed(new ClearUiTask(view, 0), 200L);
    }

    /**
     * Handles a touch on whichever target is shown. targetShowing is set first so the next frame
     * does not count the same target again.
     */
    public final void onTargetTapped() {
        int score = 1;
        this.targetShowing = true;
        // Reaching the visible start target begins the countdown instead of scoring. hitCount
        // restarts, the window ends countdownMillis from now, and the next spawn waits one second
        // beyond the window. extraMillis grows by the countdown length, and a task is scheduled
        // for when the window closes.
        if (this.startTarget.getVisibility() == 0) {
            this.runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 7));
            this.hitCount = 0;
            this.countdownStarted = true;
            long now = System.currentTimeMillis();
            int countdown = this.countdownMillis;
            this.nextSpawnTime = (this.hitWindowEnd = now + countdown) + 1000L;
            this.extraMillis += countdown;
            this.runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 5));
            this.mHandler.postDelayed(new com.ss.bytertc.engine.utils.DispatchTask(this, 5), countdown);
        } else {
            // the faster the target is reached, the higher the score (1 to 10)
            int bonus = (int) (this.nextSpawnTime - System.currentTimeMillis()) / 500;
            // Example: a target spawned at time t sets nextSpawnTime to t+6000. Reached at t+1500,
            // 4500/500 gives 9. Reached at once, 12 is capped to 10. At t+5800 the quotient is 0,
            // and after t+6000 it is negative; in both cases the score stays 1.
            if (bonus > 10) {
                bonus = 10;
            }
            if (bonus >= 1) {
                score = bonus;
            }
            this.onHit(false, score);
            this.runOnUiThread(new ScorePopupTask(this, score, this.targetPoint));
            // Setting nextSpawnTime to now makes the next target spawn spawnInterval after the
            // hit, instead of after the full 6 s.
            this.nextSpawnTime = System.currentTimeMillis();
        }
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int imageWidth, int imageHeight, boolean skipFrame) {
        // Frames marked skipFrame, or without a result, only reach the base drawing.
        if (humanResult != null && !skipFrame) {
            List<BBox> boxes = humanResult.getbBoxes();
            if (humanResult.getBodyKeyPoints() != null) {
                // The key-point array is cloned and kept for drawObject, which places targets
                // relative to points 0, 8, 9, 12 and 13.
                this.bodyKeyPoints = (PointF[]) humanResult.getBodyKeyPoints().clone();
            }
            if (this.drillActive && boxes != null && boxes.size() > 0) {
                BBox box = BasketballHintHelper.findBall(boxes, humanResult.getBodyRect(true));
                if (box != null) {
                    // A ball check counts only before hitWindowEnd. Each counted hit passes the
                    // incremented hitCount as its score, so the first hit in a window scores 1,
                    // the second 2 and the third 3.
                    if (BasketballHintHelper.check(box, this.bodyKeyPoints) && System.currentTimeMillis() - this.hitWindowEnd < 0L && BasketballHintHelper.hasBall()) {
                        this.onHit(false, ++this.hitCount);
                        // Same feedback as the sibling HitTimerDrillActivity's countdown hit (DispatchTask case 2):
                        // success sound, score refresh and the running hitCount shown at the ball.
                        this.runOnUiThread(() -> {
                            playSuccessSound();
                            refreshDrillScore();
                            showScoreAnim(hitCount, BasketballHintHelper.ballPoint, true);
                        });
                    }
                    // Only a target that has not yet been reached or flashed can be hit.
                    if (!this.targetShowing) {
                        PointF[] points = this.bodyKeyPoints;
                        int visibility = this.centerTarget.getVisibility();
                        PointF target = this.targetPoint;
                        // While the centre target is visible, the ball itself must touch it.
                        // Otherwise a wrist must reach the target within the 0.03 tolerance passed
                        // to HitTestUtils.
                        if (visibility == 0) {
                            // the ball's centre has to come within reach of the target
                            double dxSquared = Math.pow((box.x1 + box.x2) / 2.0f - target.x, 2.0);
                            // The limit is half the ball box's width plus half the side target's
                            // width. For example, a box from x 100 to 160 with an 80-px side
                            // target allows 30 + 40 = 70 px between centres.
                            if ((float) TrackOverrideCreator.sqrtOfPowerPlus((box.y1 + box.y2) / 2.0f - target.y, 2.0, dxSquared)
                                    <= Math.abs(box.x1 - box.x2) / 2.0f + this.sideTarget.getWidth() / 2) {
                                this.onTargetTapped();
                            }
                        } else if (HitTestUtils.isWristHitBall(this.getCanvasWidth(), this.getCanvasHeight(), points, target, 0.03f)) {
                            this.onTargetTapped();
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, imageWidth, imageHeight, skipFrame);
    }

    @Override
    public final void drawObject(boolean skipFrame) {
        super.drawObject(skipFrame);
        if (!skipFrame && this.drillActive) {
            // A new target is due once the current one has expired by more than spawnInterval.
            // With no ball in view, only the ball hint is shown and no target is spawned.
            if (System.currentTimeMillis() - this.nextSpawnTime > BasketballHintHelper.spawnInterval) {
                if (!BasketballHintHelper.hasBall()) {
                    BasketballHintHelper.showBallHint();
                } else {
                    // x lies in a band 20 percent of the width wide, starting 15 percent in, and
                    // shifted by half the width when mirrored. With a width of 1000, x runs from
                    // 150 to 349, or from 650 to 849 when mirrored.
                    int offset = new Random(System.currentTimeMillis()).nextInt(this.getCanvasWidth() * 20 / 100);
                    float x = this.getCanvasWidth() * 15 / 100 + offset + (this.mirrored ? this.getCanvasWidth() * 50 / 100 : 0);
                    PointF[] points = this.bodyKeyPoints;
                    // y is drawn between point 0 and the mean of points 12 and 13, with the lower
                    // bound capped at four fifths of the canvas height.
                    int top = (int) points[0].y;
                    int bottom = (int) (points[12].y + points[13].y) / 2;
                    if (bottom > this.getCanvasHeight() * 4 / 5) {
                        bottom = this.getCanvasHeight() * 4 / 5;
                    }
                    // If bottom is not below top, top is moved 100 px above bottom so the random range
                    // stays positive.
                    if (bottom <= top) {
                        top = bottom - 100;
                    }
                    float y = new Random(System.currentTimeMillis() >> 1).nextInt(bottom - top) + top;
                    PointF target = this.targetPoint;
                    target.x = x;
                    target.y = y;
                    // roll picks the kind of target: below spawnBias gives the start target, the
                    // next half of the remaining range gives the centre target, and the rest gives
                    // the side target. With spawnBias 20, rolls 0 to 19 give start, 20 to 59
                    // centre and 60 to 99 side. With spawnBias 0, the start target cannot appear.
                    int roll = new java.util.Random().nextInt(100);
                    int bias = this.spawnBias;
                    if (roll < bias) {
                        ImageView view = this.startTarget;
                        this.runOnUiThread(new TaskRunnable(29, this, view));
                        this.spawnBias = 0;
                    } else {
                        if (roll < (100 - bias) / 2 + bias) {
                            PointF[] hipPoints = this.bodyKeyPoints;
                            // The centre target's y is redrawn between the mean of points 8 and 9
                            // and bottom; if that mean is not above bottom, it is moved 100 px above bottom.
                            int hipY = (int) (hipPoints[8].y + hipPoints[9].y) / 2;
                            if (hipY >= bottom) {
                                hipY = bottom - 100;
                            }
                            target.y = new Random(System.currentTimeMillis() >> 1).nextInt(bottom - hipY) + hipY;
                            ImageView view = this.centerTarget;
                            this.runOnUiThread(new TaskRunnable(29, this, view));
                        } else {
                            ImageView view = this.sideTarget;
                            this.runOnUiThread(new TaskRunnable(29, this, view));
                        }
                        this.spawnBias += 5;
                    }
                    // The target expires 6000 ms from now unless a hit resets this in
                    // onTargetTapped.
                    this.nextSpawnTime = System.currentTimeMillis() + 6000L;
                    this.targetShowing = false;
                    this.mirrored = this.mirrored ^ true;
                }
            } else if (System.currentTimeMillis() - this.nextSpawnTime >= 0L && !this.targetShowing) {
                if (this.startTarget.getVisibility() == 0) {
                    this.flashTarget(this.startTarget);
                }
                if (this.sideTarget.getVisibility() == 0) {
                    this.flashTarget(this.sideTarget);
                }
                if (this.centerTarget.getVisibility() == 0) {
                    this.flashTarget(this.centerTarget);
                }
            }
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        // Three target views are created invisible on sceneLayout. The hit logic later reads the
        // visibility of each to tell which kind of target is up.
        this.sideTarget = new ImageView(this.getApplicationContext());
        this.sideTarget.setImageResource(2131690208);
        this.sideTarget.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.sideTarget);
        this.centerTarget = new ImageView(this.getApplicationContext());
        this.centerTarget.setImageResource(2131689728);
        this.centerTarget.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.centerTarget);
        this.startTarget = new ImageView(this.getApplicationContext());
        this.startTarget.setImageResource(2131690205);
        this.startTarget.setVisibility(View.INVISIBLE);
        this.sceneLayout.addView(this.startTarget);
    }

    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        // The drill needs both body and ball tracking: body key points place the targets, and the
        // ball box drives the hits.
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    @Override
    public final void initData(Bundle bundle) {
        // playStartSound is set before super.initData, so the base setup sees it.
        this.playStartSound = true;
        super.initData(bundle);
    }

    @Override
    public final void startDrill() {
        this.getApplicationContext();
        // The ball-visibility setting is handed to BasketballHintHelper before the base drill
        // starts.
        BasketballHintHelper.setBallVisible(this.getBall_visible());
        super.startDrill();
    }
}
