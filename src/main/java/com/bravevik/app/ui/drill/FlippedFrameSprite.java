/*
 * Sets up a frame-animated sprite. It passes the frame list and timing to the base along with a
 * fixed 200.0, stores the logical size and a scaled size built from a 289×296 base, hides the
 * target view, and starts with zero velocity and position. scaleFactor and isFlipped keep their
 * defaults here.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gsport.ui.base.DelegatingActivity;

import app.drill.anim.FrameAnimatedSprite;
import app.drill.anim.ScaledSize;

/**
 * Frame-animated drill sprite; its view starts hidden.
 */
public final class FlippedFrameSprite extends FrameAnimatedSprite {
    public float scaleFactor;
    public boolean isFlipped;

    public FlippedFrameSprite(DelegatingActivity houseRef, int[] framePaths, double msPerFrame,
                              ImageView targetView, float logicalWidth, float logicalHeight, ConstraintLayout parentLayout) {
        super(houseRef, framePaths, 200.0d, msPerFrame);
        this.size = new ScaledSize(logicalWidth, logicalHeight);
        this.currentSize = new ScaledSize(289.0f, 296.0f, logicalWidth, logicalHeight, true);
        this.view = targetView;
        // GONE rather than INVISIBLE, so the view takes no layout space until shown.
        this.view.setVisibility(View.GONE);
        this.layout = parentLayout;
        this.velocity = new PointF(0.0f, 0.0f);
        this.position = new PointF(0.0f, 0.0f);
    }
}
