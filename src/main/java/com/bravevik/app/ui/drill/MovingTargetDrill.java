/*
 * Runs a basketball touch-target drill: a target image jumps to random spots on the canvas, and
 * the player scores by moving the detected ball over it before it expires. Per-frame detection in
 * drawHumanAction checks for a ball near the target and scores by how much time was left.
 * drawObject, also called per frame, relocates the target or posts an expiry task based on
 * targetExpireTime. The two methods share targetPosition, targetExpireTime and hitRecorded. UI
 * changes are posted with runOnUiThread, because both per-frame methods run off the UI thread.
 */
package com.bravevik.app.ui.drill;

import ai.ll.detector.od.BBox;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.drill3.BasketballStandingDrill;
import app.init.TaskRunner;
import app.util.TrackOverrideCreator;
import task.ValueRunnable;
import app.detect.BasketballHintHelper;
import app.camera5.CameraRenderer;

import com.fenratia.gsport.human.HumanResult;

import java.util.List;
import java.util.Random;

public class MovingTargetDrill extends BasketballStandingDrill {
    public static final int MODE_DEFAULT;
    public ImageView targetImage;
    /**
     * Centre of the current target in canvas pixels; it starts at (0,0) until the first
     * relocation.
     */
    public final PointF targetPosition;
    /**
     * Time in milliseconds at which the current target stops counting. It is set 6 s ahead on
     * relocation and pulled back to now on a hit, which starts the 1 s wait in drawObject.
     */
    public long targetExpireTime;
    /**
     * Guards against scoring or expiring the same target twice; it is cleared only by
     * relocateTarget.
     */
    public boolean hitRecorded;
    public PointF[] keyPoints;

    public MovingTargetDrill() {
        this.targetPosition = new PointF();
    }

    static {
        MODE_DEFAULT = 0;
    }

    public void relocateTarget() {
        // x falls in [w/4, 3w/4) and y in [h/6, h/6 + h/2). For example, on a 1280 by 720 canvas,
        // x is in [320, 960) and y in [120, 480). Random.nextInt throws if the canvas width or
        // height is below 2, because the bound would be 0.
        final int nextInt = new Random(System.currentTimeMillis()).nextInt(this.getCanvasWidth() / 2);
        float x = this.getCanvasWidth() / 4 + (float)nextInt;
        final int nextInt2 = new Random(System.currentTimeMillis() >> 1).nextInt(this.getCanvasHeight() / 2);
        float y = this.getCanvasHeight() / 6 + (float)nextInt2;
        int i = 1;
        // Redraws while the new point is within 300 px of the old one on both axes, giving up
        // after 499 retries and using the last point drawn.
        while (Math.abs(this.targetPosition.x - x) < 300.0f && Math.abs(this.targetPosition.y - y) < 300.0f && i < 500) {
            x = this.getCanvasWidth() / 4 + new Random(System.currentTimeMillis() + i).nextInt(this.getCanvasWidth() / 2);
            y = this.getCanvasHeight() / 6 + new Random(System.currentTimeMillis() / 2L + i).nextInt(this.getCanvasHeight() / 2);
            ++i;
        }
        this.targetPosition.x = x;
        this.targetPosition.y = y;
        this.runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask( this, 7));
        // The new target lives 6 s; the timestamp is set after the UI task is posted, and
        // hitRecorded is reset so the target can be hit.
        this.targetExpireTime = System.currentTimeMillis() + 6000L;
        this.hitRecorded = false;
    }

    @Override
    public final boolean drawHumanAction(final HumanResult humanResult, final int n, final int n2, final boolean b) {
        if (humanResult != null && !b) {
            final List<BBox> bbLst = humanResult.getbBoxes();
            if (humanResult.getBodyKeyPoints() != null) {
                // Key points are copied only when present, so a frame without them keeps the
                // previous frame's copy for the check below.
                this.keyPoints = humanResult.getBodyKeyPoints().clone();
            }
            if (this.drillStarted() && bbLst != null && bbLst.size() > 0) {
                final BBox b2 = BasketballHintHelper.findBall(bbLst, humanResult.getBodyRect(true));
                if (b2 != null) {
                    if (this.isShowPoints()) {
                        this.drawBox(b2);
                    }
                    BasketballHintHelper.check(b2, this.keyPoints);
                    if (!this.hitRecorded) {
                        final float n3 = b2.x1 + b2.x2;
                        final float n4 = b2.y1 + b2.y2;
                        // The score test compares a value that
                        // TrackOverrideCreator.sqrtOfPowerPlus computes from the vertical and
                        // horizontal offsets between the ball centre and the target centre. The
                        // limit is half the target image width plus half the ball box width.
                        // canHit must also allow the hit.
                        if ((float) TrackOverrideCreator.sqrtOfPowerPlus((n4 / 2.0f - this.targetPosition.y), 2.0, (double)Math.pow(n3 / 2.0f - this.targetPosition.x, 2.0)) <= this.targetImage.getWidth() / 2 + Math.abs(b2.x1 - b2.x2) / 2.0f && this.canHit()) {
                            int n5;
                            if (!this.isTooNearShowing()) {
                                // Scores 1 point per remaining half second, clamped to 1..10. For
                                // example, 3200 ms left gives 6, 8000 ms gives 10, and an
                                // already-passed deadline gives 1. While the too-near warning
                                // shows, the score is always 1.
                                n5 = (int)(this.targetExpireTime - System.currentTimeMillis()) / 500;
                                if (n5 > 10) {
                                    n5 = 10;
                                }
                                if (n5 < 1) {
                                    n5 = 1;
                                }
                            }
                            else {
                                n5 = 1;
                            }
                            this.onHit(false, n5);
                            this.runOnUiThread(new ValueRunnable(n5, 2, this));
                            this.hitRecorded = true;
                            // Setting the expiry to now makes drawObject relocate the target about
                            // 1 s after the hit.
                            this.targetExpireTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
        return super.drawHumanAction(humanResult, n, n2, b);
    }

    @Override
    public final void drawObject(final boolean b) {
        super.drawObject(b);
        if (!b && this.drillStarted()) {
            // Once a second has passed since expiry, whether the target was hit or timed out, a
            // new target is placed.
            if (System.currentTimeMillis() - this.targetExpireTime > 1000L) {
                this.relocateTarget();
            }
            else if (System.currentTimeMillis() - this.targetExpireTime >= 0L && !this.hitRecorded) {
                this.hitRecorded = true;
                this.runOnUiThread(new DrillTaskRunnable( this, 6));
            }
        }
    }

    @Override
    public final void findViews() {
        super.findViews();
        (this.targetImage = new ImageView(this.getApplicationContext())).setImageResource(2131689728);
        this.targetImage.setVisibility(View.INVISIBLE);
        this.foregroundLayout.addView(this.targetImage);
    }

    @Override
    public final CameraRenderer.TrackMode getDetectMode() {
        return CameraRenderer.TrackMode.bodyAndBall;
    }

    @Override
    public void initData(final Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public void startDrill() {
        super.startDrill();
        this.runOnUiThread(new TaskRunner( this, 4));
    }
}
