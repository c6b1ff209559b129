package com.fenratia.gsport.widget.polyline;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.List;

/**
 * Draws a polyline through a list of points: preparePoints is called with the points first, then
 * drawPoints with the same list.
 */
public interface IDrawMethod {
    void preparePoints(List<PointF> points);

    void drawPoints(Canvas canvas, List<PointF> points);
}
