/*
 * Draws one straight line between two stored points, on top of everything the base View draws;
 * each setter updates the paint or the points and requests a redraw.
 */
package com.bravevik.app.widegt.drill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class StraightLineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF startPointF = new PointF();
    private final PointF endPointF = new PointF();

    public StraightLineView(Context context) {
        super(context);
    }

    public StraightLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawLine(
                startPointF.x, startPointF.y,
                endPointF.x, endPointF.y,
                mPaint);
    }

    public void setLineCap(Paint.Cap cap) {
        mPaint.setStrokeCap(cap);
        invalidate();
    }

    public void setLineColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setLinePoints(PointF startPointF, PointF endPointF) {
        // Copies the coordinates, so later changes to the passed points do not move the line.
        this.startPointF.set(startPointF);
        this.endPointF.set(endPointF);
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mPaint.setStrokeWidth(lineWidth);
        invalidate();
    }
}
