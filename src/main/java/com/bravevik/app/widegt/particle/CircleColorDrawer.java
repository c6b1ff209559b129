/*
 * Draws a filled circle centered in its bounds that shrinks and fades as its life runs out; with
 * 40% left, alpha is 102 and the radius is 40% of half the bound width.
 */
package com.bravevik.app.widegt.particle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CircleColorDrawer extends Drawer {


    private int color = Color.BLUE;

    @Override
    public void onDraw(Canvas canvas) {
        float percent = getTimeRemainPercent();
        mPaint.setColor(color);
        mPaint.setAlpha((int) (255 * percent));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(boundRectF.centerX(), boundRectF.centerY(), boundRectF.width() / 2 * percent, mPaint);
    }

    public void setColor(int color) {
        this.color = color;
    }
}
