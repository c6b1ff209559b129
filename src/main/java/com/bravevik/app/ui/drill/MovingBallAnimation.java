/*
 * A ball sprite that starts at one point with an end point as target, and whose look changes by
 * stage. The constructor puts it at the start point, sizes ballView to the current size and sets
 * the starting elapsed time. setStage then swaps frames and size for stages 1 to 4.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class MovingBallAnimation extends DrillImageSprite {
    public final ImageView ballView;
    public boolean visible = true;
    public float progress = 0.0f;
    public final int startDelay = 50;
    public final int endDelay = 100;
    public int stage = 0;

    public MovingBallAnimation(DelegatingActivity host, int[] imgs, double pos,
                               ImageView effectView, float effectWidth, float effectHeight,
                               PointF startPoint, PointF endPoint,
                               PointF maxSpeed, ConstraintLayout root,
                               ImageView ballView, float startElapsed) {
        super(host, imgs, pos, effectView, effectWidth, effectHeight, maxSpeed, root);
        this.startPoint = startPoint;
        // position and startPoint share one PointF, so changing its fields in place moves both.
        this.position = this.startPoint;
        this.targetPoint = endPoint;
        this.ballView = ballView;
        this.ballView.setLayoutParams(new ConstraintLayout.LayoutParams((int) this.currentSize.width, (int) this.currentSize.height));
        this.elapsed = startElapsed;
    }

    // stages are numbered from 1
    public final void setStage(int hitCount) {
        // The stage number is kept in hitCount; values outside 1..4 change nothing else.
        this.hitCount = hitCount;
        switch (hitCount) {
            case 1 -> {
                setFrameIds(new int[]{2131689953});
                this.currentSize = new ScaledSize(250f, 250f, x, y, true);
                // Each resized stage copies the velocity into a new PointF, so anyone still
                // holding the old object no longer sees later in-place changes.
                this.velocity = new PointF(velocity.x, velocity.y);
            }
            case 2 -> {
                // Stage 2 also records the time it began.
                startTime2 = System.currentTimeMillis();
                setFrameIds(new int[]{2131689953});
                this.currentSize = new ScaledSize(width, height, x, y, true);
                this.velocity = new PointF(velocity.x, velocity.y);
            }
            // Stage 3 plays a six-frame sequence and keeps the current size.
            case 3 -> setFrameIds(new int[]{2131690236, 2131690237, 2131690238, 2131690239, 2131690240, 2131690241});
            case 4 -> {
                setFrameIds(new int[]{2131690236});
                // Stage 4 shows the first frame of that sequence at 68% of width and height.
                this.currentSize = new ScaledSize(width * 0.68f, height * 0.68f, x, y, true);
                this.velocity = new PointF(velocity.x, velocity.y);
            }
        }
    }
}
