/*
 * Makes a rotating sprite blink. showAt moves the sprite and shows it, and each movement update
 * adds time and hides the view once more than 0.6 has built up. Base movement then runs as usual.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drill.anim.ScaledSize;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class EdgeSprite extends RotatingSprite {
    /**
     * Time in deltaTime units since the last hide. It keeps counting while the view is hidden, and
     * showAt does not reset it, so a sprite shown partway through a cycle stays visible only for
     * the rest of that cycle.
     */
    public float visibleTime;

    public EdgeSprite(
            DelegatingActivity context, PointF startPoint, PointF endPoint, double angle, View view,
            ScaledSize size, float startTime, float endTime, ConstraintLayout layout, int index, DrillCallback callback) {
        super(context, startPoint, endPoint, angle, view, size, startTime, endTime, layout, index, callback);
        visibleTime = 0.0f;
    }

    @Override
    public final void updateMovement(float deltaTime) {
        visibleTime += deltaTime;
        // Hide the sprite again after it has been shown for a while
        if (visibleTime > 0.6f) {
            visibleTime = 0.0f;
            view.setVisibility(View.GONE);
        }
        super.updateMovement(deltaTime);
    }

    public final void showAt(PointF position) {
        this.position = new PointF(position.x, position.y);
        view.setVisibility(View.VISIBLE);
    }
}
