/*
 * Holds one obstacle of a TileBallDrill. The constructor binds it to the ball view at its index
 * and makes that view visible. The obstacle starts inactive, with no target (targetIndex -1).
 * updateOffset turns an angle into an x/y offset whose length comes from MathUtils.mapRange over
 * the drill's canvas height and spawn progress.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import com.fenratia.gsport.utils.pose.MathUtils;

public final class  DrillObstacle {
    public final TileBallDrill drill;
    public final PointF origin;
    public final int index;
    public PointF offset;
    public boolean active;
    public boolean mirrored;
    public int targetIndex;

    public DrillObstacle(TileBallDrill drill, int index, PointF origin, boolean mirrored) {
        this.drill = drill;
        this.index = index;
        this.origin = origin;
        this.mirrored = mirrored;
        this.active = false;
        this.targetIndex = -1;
        drill.ballViews[index].setVisibility(View.VISIBLE);
    }

    public final void updateOffset(double angle) {
        TileBallDrill drill = this.drill;
        float canvasHeight = drill.canvasHeight;
        float progress = drill.spawnProgress;
        float radius = MathUtils.mapRange(canvasHeight, progress, 100.0f, canvasHeight / 2.0f);

        // Screen y grows downward, so the sine is negated: an angle of π/2 gives (0, -radius),
        // which points straight up.
        offset = new PointF(
                (float) Math.cos(angle) * radius,
                (float) (-Math.sin(angle)) * radius
        );
    }
}
