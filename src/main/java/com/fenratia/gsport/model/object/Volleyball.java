/*
 * Ball with two rectangles, gen_rect and rect, stored as given with plain accessors and no
 * computation.
 */
package com.fenratia.gsport.model.object;

import android.graphics.RectF;

public class Volleyball extends Ball {

    private RectF gen_rect;
    private RectF rect;

    public RectF getGen_rect() {
        return gen_rect;
    }

    public RectF getRect() {
        return rect;
    }

    public void setGen_rect(RectF gen_rect) {
        this.gen_rect = gen_rect;
    }

    public void setRect(RectF rect) {
        this.rect = rect;
    }
}
