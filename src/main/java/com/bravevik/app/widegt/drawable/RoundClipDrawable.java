/*
 * Draws a wrapped drawable clipped to a pill-shaped rectangle whose size follows this drawable's
 * level. The constructor keeps its own reference to the inner drawable, plus the orientation and
 * gravity in a ClipState. draw reads these to size the visible area, places it with Gravity.apply,
 * and clips the canvas to a rounded rect before drawing the inner drawable.
 */
package com.bravevik.app.widegt.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

public class RoundClipDrawable extends ClipDrawable {

    private static final int MAX_LEVEL = 10000;

    private final Rect tempRect = new Rect();
    private final RectF tempRectF = new RectF();

    /**
     * Kept in step with the superclass's drawable by setDrawable, so draw always paints the
     * current one.
     */
    private Drawable innerDrawable;

    private final ClipState mState;

    private final Path path = new Path();

    public RoundClipDrawable(Drawable drawable, int gravity, int orientation) {
        super(drawable, gravity, orientation);
        innerDrawable = drawable;
        mState = new ClipState(orientation, gravity);
    }

    private void calculatePath(Rect rect) {
        path.reset();
        tempRectF.set(rect);
        // The radius is half the clipped height, so the short sides become full semicircles.
        float radius = tempRectF.height() / 2.0F;
        path.addRoundRect(tempRectF, radius, radius, Path.Direction.CCW);
    }


    @Override
    public void draw(Canvas canvas) {
        // Tests the inner drawable's level, not this drawable's.
        if (innerDrawable == null || innerDrawable.getLevel() == 0) {
            return;
        }
        Rect r = tempRect;
        Rect bounds = getBounds();
        int level = getLevel();
        int w = bounds.width();
        int iw = 0;
        final int orientation = mState.mOrientation;
        if ((orientation & HORIZONTAL) != 0) {
            // Shrinks the width by the missing share of the level: a width of 200 at level 2500
            // loses 200*7500/10000 = 150, leaving 50.
            w -= (w + iw) * (MAX_LEVEL - level) / MAX_LEVEL;
        }
        int h = bounds.height();
        int ih = 0;
        if ((orientation & VERTICAL) != 0) {
            h -= (h + ih) * (MAX_LEVEL - level) / MAX_LEVEL;
        }
        // Fits the w-by-h area inside bounds by gravity and writes it into r, which becomes the
        // clip rectangle.
        Gravity.apply(mState.mGravity, w, h, bounds, r, 0);
        if (w > 0 && h > 0) {
            canvas.save();
            calculatePath(r);
            // The inner drawable keeps its full bounds, and only this clip hides the part beyond
            // the level.
            canvas.clipPath(path);
            innerDrawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void setDrawable(Drawable d) {
        innerDrawable = d;
        super.setDrawable(d);
    }

    public static final class ClipState {

        int mOrientation;
        int mGravity;

        public ClipState(int orientation, int gravity) {
            this.mOrientation = orientation;
            this.mGravity = gravity;
        }
    }
}
