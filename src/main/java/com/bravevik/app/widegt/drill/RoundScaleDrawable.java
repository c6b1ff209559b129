/*
 * Scales a wrapped drawable by level like ScaleDrawable; with bottom gravity it also reshapes the
 * corners of a wrapped GradientDrawable as the bar gets short. onBoundsChange computes the scaled
 * size, adjusts the corner radius and width, then places the result with Gravity.apply.
 * setCornerRadius only stores the radius, which is used at the next bounds change.
 */
package com.bravevik.app.widegt.drill;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;

public class RoundScaleDrawable extends ScaleDrawable {

    private static final int MAX_LEVEL = 10000;

    /**
     * 圆角的半径
     */
    private float radius;

    /**
     * 渐变色drawable
     */
    private GradientDrawable gradientDrawable;
    private final Rect mTmpRect = new Rect();
    /**
     * 缩放的位置
     */
    private int mGravity;
    /**
     * 缩放的宽度
     */
    private float mScaleWidth;
    /**
     * 缩放的高度
     */
    private float mScaleHeight;


    public RoundScaleDrawable(Drawable drawable, int gravity, float scaleWidth, float scaleHeight) {
        super(drawable, gravity, scaleWidth, scaleHeight);
        if (drawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) drawable;
        }
        mGravity = gravity;
        mScaleWidth = scaleWidth;
        mScaleHeight = scaleHeight;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        Drawable d = getDrawable();
        final Rect r = mTmpRect;
        int level = getLevel();
        int w = bounds.width();
        if (mScaleWidth > 0) {
            // A width of 200 at level 5000 with scaleWidth 1 loses 200*5000*1/10000 = 100.
            w -= (int) ((w * (MAX_LEVEL - level) * mScaleWidth) / MAX_LEVEL);
        }
        int h = bounds.height();
        if (mScaleHeight > 0) {
            h -= (int) ((h * (MAX_LEVEL - level) * mScaleHeight) / MAX_LEVEL);
        }
        if (mGravity == Gravity.BOTTOM) {
            // Below twice the radius the corners cannot fit, so the radius drops to h/2 and the
            // width shrinks by 2r-h; radius 10 and h 12 give a corner of 6 and a width 8 px
            // smaller.
            if (h < radius * 2) {
                w = (int) (w - radius * 2 + h);
                gradientDrawable.setCornerRadius(h / 2F);
            } else {
                gradientDrawable.setCornerRadius(radius);
            }
        }
        Gravity.apply(mGravity, w, h, bounds, r, 0);

        // An empty size returns early and leaves the inner drawable's previous bounds.
        if (w <= 0 || h <= 0) {
            return;
        }
        d.setBounds(r.left, r.top, r.right, r.bottom);
    }

    public void setCornerRadius(float radius) {
        this.radius = radius;
    }
}
