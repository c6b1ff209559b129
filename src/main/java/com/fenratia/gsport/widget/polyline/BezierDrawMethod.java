package com.fenratia.gsport.widget.polyline;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a smooth curve through the points: each segment is a cubic Bezier whose control points
 * follow the neighbouring points (Catmull-Rom style, tension 1/6), so the curve passes through
 * every point. With fewer than two points nothing is drawn.
 */
public class BezierDrawMethod implements IDrawMethod {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final List<PointF> controlPoints = new ArrayList<>();

    public BezierDrawMethod() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.rgb(240, 100, 100));
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Computes two control points per segment, stored in order in controlPoints.
     */
    @Override
    public void preparePoints(List<PointF> points) {
        controlPoints.clear();
        int n = points.size();
        for (int i = 0; i < n - 1; i++) {
            PointF p0 = points.get(Math.max(i - 1, 0));
            PointF p1 = points.get(i);
            PointF p2 = points.get(i + 1);
            PointF p3 = points.get(Math.min(i + 2, n - 1));
            controlPoints.add(new PointF(p1.x + (p2.x - p0.x) / 6f, p1.y + (p2.y - p0.y) / 6f));
            controlPoints.add(new PointF(p2.x - (p3.x - p1.x) / 6f, p2.y - (p3.y - p1.y) / 6f));
        }
    }

    @Override
    public void drawPoints(Canvas canvas, List<PointF> points) {
        int n = points.size();
        // preparePoints must have run for the same list; otherwise the control points do not fit.
        if (n < 2 || controlPoints.size() != (n - 1) * 2) {
            return;
        }
        path.reset();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 0; i < n - 1; i++) {
            PointF c1 = controlPoints.get(i * 2);
            PointF c2 = controlPoints.get(i * 2 + 1);
            PointF p2 = points.get(i + 1);
            path.cubicTo(c1.x, c1.y, c2.x, c2.y, p2.x, p2.y);
        }
        canvas.drawPath(path, paint);
    }
}
