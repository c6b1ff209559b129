/*
 * A view that strokes its public dashPath in white (-1 is 0xFFFFFFFF), 20 px wide, with 50 px
 * dashes and 50 px gaps; the path starts empty, so nothing appears until it is filled in and the
 * view redraws.
 */
package com.bravevik.app.ui.drill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class DashedLineView extends View {
    public final Path dashPath;
    public final Paint dashPaint;

    public DashedLineView(Context context) {
        super(context);
        dashPath = new Path();
        dashPaint = new Paint();
        dashPaint.setColor(-1);
        dashPaint.setStrokeWidth(20.0F);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{50.0F, 50.0F}, 0.0F));
    }

    /**
     * Draws whatever dashPath holds at the moment of drawing, after the base View draws.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(dashPath, dashPaint);
    }
}
