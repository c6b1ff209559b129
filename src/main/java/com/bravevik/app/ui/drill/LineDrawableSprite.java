package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import app.drill.anim.ImageSprite;
import com.fenratia.gsport.ui.base.DelegatingActivity;

public final class LineDrawableSprite extends ImageSprite {
    public boolean flagO;
    public boolean flagP;
    public boolean flagQ;
    public float scaleX;
    public float scaleY;
    public final Drawable[] drawables;
    public int state;
    /** One of a pair of half-width platforms in the same row. */
    public boolean twin;
    /** The platform hugs the left edge (its twin, if any, the right edge). */
    public boolean leftSide;
    /** Set while the rocket slide moves the platform down; slideStartY is its y when the slide began. */
    public boolean sliding;
    public float slideStartY;

    public LineDrawableSprite(DelegatingActivity activity, PointF location, PointF scale, double baseScale) {
        super(activity, location, scale, baseScale);
        // pickDrawable indexes all three slots.
        this.drawables = new Drawable[3];
    }

    /**
     * Stage 1 selects drawables[0], 2 selects drawables[2] and 3 selects drawables[1]. Any other
     * stage records state but keeps the current drawable.
     */
    public final void pickDrawable(int stage) {
        this.state = stage;
        switch (stage - 1) {
            case 2: {
                this.drawable = this.drawables[1];
                break;
            }
            case 1: {
                this.drawable = this.drawables[2];
                break;
            }
            case 0: {
                this.drawable = this.drawables[0];
            }
        }
    }
}
