/*
 * Moves the left and right markers of a StandOneFootDrill to new vertical positions, treating both
 * markers the same way in turn. Each marker is made visible and given its Y, then either starts a
 * score animation just below itself or is dimmed to half alpha and resized to markerSize. Because
 * it changes views, it has to run on the UI thread.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

public final class ViewPositionUpdater implements Runnable {
    /**
     * The two flags choose, marker by marker, the animated or the dimmed branch in run().
     */
    public final boolean leftAnimate;
    public final boolean rightAnimate;
    public final float leftY;
    public final float rightY;
    public final StandOneFootDrill holder;

    public ViewPositionUpdater(StandOneFootDrill holder, float leftY, boolean leftAnimate, float rightY, boolean rightAnimate) {
        this.holder = holder;
        this.leftY = leftY;
        this.leftAnimate = leftAnimate;
        this.rightY = rightY;
        this.rightAnimate = rightAnimate;
    }

    @Override
    public final void run() {
        boolean wasLeftVisible = holder.leftMarker.getVisibility() == View.VISIBLE;
        if (!wasLeftVisible) holder.leftMarker.setVisibility(View.VISIBLE);
        holder.leftMarker.setY(leftY);
        // Alpha is read before this run changes it, so a marker at 0.5 or lower, such as one
        // dimmed by an earlier run, is pulsed when it next animates.
        boolean wasHighAlpha = holder.leftMarker.getAlpha() > 0.5;
        if (leftAnimate) {
            if (!wasHighAlpha) StandOneFootDrill.pulseView(holder.leftMarker);
            float sx1 = holder.leftMarker.getX();
            // The animation is anchored at the marker's horizontal centre, margin pixels below its
            // bottom edge; leftY 200, markerSize 80 and margin 10 give y 290.
            float sy1 = leftY + holder.markerSize + holder.margin;
            holder.showScoreAnim(3, new PointF(sx1 + holder.markerSize / 2f, sy1), false);
        } else {
            holder.leftMarker.setAlpha(0.5f);
            // Width and height go back to markerSize through the layout params.
            ViewGroup.LayoutParams lp = holder.leftMarker.getLayoutParams();
            lp.width = holder.markerSize;
            lp.height = holder.markerSize;
            holder.leftMarker.setLayoutParams(lp);
        }

        boolean wasRightVisible = holder.rightMarker.getVisibility() == View.VISIBLE;
        if (!wasRightVisible) holder.rightMarker.setVisibility(View.VISIBLE);
        holder.rightMarker.setY(rightY);
        boolean wasHighAlpha2 = holder.rightMarker.getAlpha() > 0.5;
        if (rightAnimate) {
            if (!wasHighAlpha2) StandOneFootDrill.pulseView(holder.rightMarker);
            float sx2 = holder.rightMarker.getX();
            float sy2 = rightY + holder.markerSize + holder.margin;
            holder.showScoreAnim(3, new PointF(sx2 + holder.markerSize / 2f, sy2), false);
        } else {
            holder.rightMarker.setAlpha(0.5f);
            ViewGroup.LayoutParams lp2 = holder.rightMarker.getLayoutParams();
            lp2.width = holder.markerSize;
            lp2.height = holder.markerSize;
            holder.rightMarker.setLayoutParams(lp2);
        }
    }
}
