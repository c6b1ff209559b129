/*
 * Draws a white dashed polyline through the points given to updatePath, and redraws after each
 * update.
 */
package com.bravevik.app.ui.drill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

/**
 * 虚线路径 View
 */
public final class DashedPathView extends View {

    public final Paint paint;
    public final Path path = new Path();

    public DashedPathView(Context context) {
        super(context);
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(20f);
        paint.setStyle(Paint.Style.STROKE);
        // Dashes and gaps are both 50 px long, drawn as a 20-px-wide stroke.
        paint.setPathEffect(new DashPathEffect(new float[]{50, 50}, 0f));
    }

    /**
     * Rebuilds the path from scratch: the first point starts it and each later point adds a
     * straight segment. An empty array leaves nothing to draw.
     */
    public final void updatePath(PointF[] points) {
        path.reset();
        for (int i = 0; i < points.length; i++) {
            if (i == 0) {
                path.moveTo(points[i].x, points[i].y);
            } else {
                path.lineTo(points[i].x, points[i].y);
            }
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
