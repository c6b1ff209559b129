/*
 * A moving on-screen object whose position is its centre. move adds velocity times a time value to
 * position. computeBounds turns position and currentSize into a rectangle, which the edge getters
 * and intersects use. Visibility and removal act on an optional attached view, with UI work posted
 * to the activity's UI thread. currentSize stays at zero until resize, which needs size to be set
 * first.
 */
package app.drill.anim;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.geometry.AppUtils;

import com.bravevik.app.ui.drill.ActivityRunnable;

public class Sprite {
    public final Activity activity;
    public PointF position;
    public PointF velocity;
    public ScaledSize size;
    /**
     * Starts at 0 by 0, so the bounds collapse to a point at position until resize is called.
     */
    public ScaledSize currentSize;
    public final double startTime;
    public double lastTime;
    public Boolean hidden;

    public int index = 0;
    public int count = 0;
    public View view;
    public ConstraintLayout layout;

    public Sprite(Activity activity, PointF position, PointF velocity, double startTime) {
        this.activity = activity;
        this.position = position;
        this.velocity = velocity;
        this.hidden = false;
        this.startTime = startTime;
        this.lastTime = startTime;
        this.currentSize = new ScaledSize(0.0f, 0.0f);
    }

    /**
     * Centre-based: position (100, 50) with size 40 by 20 gives RectF(80, 40, 120, 60). Each edge
     * getter recomputes this rectangle.
     */
    public final RectF computeBounds() {
        float left = position.x - currentSize.width / 2;
        float top = position.y - currentSize.height / 2;
        return new RectF(left, top, left + currentSize.width, top + currentSize.height);
    }

    public final boolean isMovingLeft() {
        return velocity.x < 0;
    }

    public final boolean isMovingRight() {
        return velocity.x > 0;
    }

    public final void hideView() {
        // 将视图隐藏
        hidden = true;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public final void show() {
        hidden = false;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void showHitEffect() {
        com.ss.bytertc.engine.utils.DrillUiDispatchTask task = new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 17);
        activity.runOnUiThread(task);
    }

    public final void stop() {
        velocity = new PointF(0, 0);
    }

    /**
     * Requires size to be non-null, since both dimensions are scaled against it; the result
     * replaces currentSize, not size.
     */
    public final void resize(float newWidth, float newHeight) {
        this.currentSize = new ScaledSize(AppUtils.scaleForLandscape(newWidth, size.width, true),
                AppUtils.scaleForLayout(newHeight, size.height, true));
    }

    public RectF getBounds() {
        return computeBounds();
    }

    public final float getLeft() {
        RectF bounds = computeBounds();
        return bounds.left;
    }

    public final float getRight() {
        RectF bounds = computeBounds();
        return bounds.right;
    }

    public final float getTop() {
        RectF bounds = computeBounds();
        return bounds.top;
    }

    /**
     * Goes through the overridable getBounds, so subclasses can change the hit box.
     * RectF.intersects uses strict comparisons, so a right edge at 120 touching a kill zone whose
     * left edge is 120 does not count.
     */
    public final boolean intersects(RectF killZone) {
        return RectF.intersects(getBounds(), killZone);
    }

    public final float getBottom() {
        RectF bounds = computeBounds();
        return bounds.bottom;
    }

    /**
     * The argument multiplies velocity as a time step: velocity (10, 0) with 0.5 moves x by 5. A
     * new PointF replaces position instead of changing the old one.
     */
    public void move(float currentTime) {
        float newX = position.x + velocity.x * currentTime;
        float newY = position.y + velocity.y * currentTime;
        position = new PointF(newX, newY);
    }

    /**
     * Flips x in place on the existing PointF, whereas stop assigns a new one.
     */
    public void reverseDirection() {
        velocity.x = -velocity.x;
    }

    /**
     * Marks the sprite hidden without touching the view's visibility, unlike hideView; the
     * optional effect is a UI task with code 17.
     */
    public final void hide(boolean shouldShowEffect) {
        hidden = true;
        if (shouldShowEffect) {
            showHitEffect();
        }
    }

    /**
     * A null view is ignored; otherwise an ActivityRunnable with code 5 carrying the view runs on
     * the UI thread.
     */
    public final void removeViewFromLayout(View view) {
        if (view == null) return;
        ActivityRunnable task = new ActivityRunnable(5, this, view);
        activity.runOnUiThread(task);
    }

    public final void removeView() {
        removeViewFromLayout(view);
    }
}
