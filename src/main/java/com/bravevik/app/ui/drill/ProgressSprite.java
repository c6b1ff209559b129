/*
 * A sprite that slides horizontally along a track of width scale to show progress out of total,
 * keeping its y position.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;

import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class ProgressSprite extends DrillSprite {

    public float progress;

    public float total;

    public ProgressSprite(DelegatingActivity baseActivity, PointF pointF, PointF pointF2, double d, View view, float f, float f2, ConstraintLayout constraintLayout, ScaledSize size2) {
        super(baseActivity, pointF, pointF2, d, view, f, constraintLayout, size2);
    }

    /**
     * The x position works out to scale * progress / total when progress is positive, and to the
     * track midpoint otherwise. Scale 600, progress 1 and total 4 give 600 - 0.75 * 600 = 150. A
     * positive progress needs a nonzero total.
     */
    public final void updateProgress(float f) {
        float f2;
        float f3 = this.progress;
        float f4 = this.scale; // DrillSprite.scale = the track width the caller passes (GraffitiPK: viewWidth)
        if (f3 > 0.0f) {
            f2 = f4 - (1.0f - ((f3 * 1.0f) / this.total)) * f4;
        } else {
            f2 = f4 / 2.0f;
        }
        this.position = new PointF(f2, this.position.y);
        removeView(); // Sprite.removeView lays the view out at position (ActivityRunnable 5)
    }
}
