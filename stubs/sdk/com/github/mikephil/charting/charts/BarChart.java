// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not on Maven Central): a working replacement.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * A bar chart: bars scaled to the x axis range and the left axis range (as in MPAndroidChart,
 * the disabled left axis still sets the scale), x labels at the bottom, y labels of each enabled
 * y axis at its side, grid lines, and optional value labels. No zooming or dragging.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private String noDataText = "No chart data available.";
    private boolean doubleTapToZoomEnabled = true;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    private boolean scaleYEnabled = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setColor(0xFF666666);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        this.dragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        this.dragYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        float dataMinX = Float.MAX_VALUE;
        float dataMaxX = -Float.MAX_VALUE;
        float dataMaxY = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                dataMinX = Math.min(dataMinX, e.getX() - data.getBarWidth() / 2f);
                dataMaxX = Math.max(dataMaxX, e.getX() + data.getBarWidth() / 2f);
                dataMaxY = Math.max(dataMaxY, e.getY());
            }
        }
        if (dataMinX > dataMaxX) {
            dataMinX = 0f;
            dataMaxX = 1f;
        }
        float minX = xAxis.min(dataMinX);
        float maxX = xAxis.max(dataMaxX);
        float minY = axisLeft.min(0f);
        float maxY = axisLeft.max(dataMaxY);
        if (maxX <= minX) {
            maxX = minX + 1f;
        }
        if (maxY <= minY) {
            maxY = minY + 1f;
        }

        float textHeight = textPaint.getTextSize();
        float sideLabelWidth = textPaint.measureText("0000");
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? sideLabelWidth : 0f);
        float right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? sideLabelWidth : 0f);
        float top = getPaddingTop() + textHeight / 2f;
        float bottom = getHeight() - getPaddingBottom() - (xAxis.isEnabled() ? textHeight * 1.5f : 0f);
        if (right <= left || bottom <= top) {
            return;
        }
        float sx = (right - left) / (maxX - minX);
        float sy = (bottom - top) / (maxY - minY);

        drawYAxis(canvas, axisLeft, minY, maxY, left, right, bottom, sy, left - 4f, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, axisRight.min(minY), axisRight.max(maxY), left, right, bottom,
                (bottom - top) / Math.max(1e-6f, axisRight.max(maxY) - axisRight.min(minY)), right + 4f, Paint.Align.LEFT);

        for (BarDataSet set : data.getDataSets()) {
            barPaint.setColor(set.getColor());
            for (BarEntry e : set.getEntries()) {
                float x0 = left + (e.getX() - data.getBarWidth() / 2f - minX) * sx;
                float x1 = left + (e.getX() + data.getBarWidth() / 2f - minX) * sx;
                float y = Math.max(minY, Math.min(maxY, e.getY()));
                float yTop = bottom - (y - minY) * sy;
                canvas.drawRect(Math.max(left, x0), yTop, Math.min(right, x1), bottom, barPaint);
                if (data.isDrawValuesEnabled()) {
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(e.getY()), (x0 + x1) / 2f, yTop - 2f, textPaint);
                }
            }
        }

        if (xAxis.isEnabled()) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : xAxis.labelPositions(minX, maxX)) {
                canvas.drawText(xAxis.label(v), left + (v - minX) * sx, bottom + textHeight * 1.2f, textPaint);
            }
            linePaint.setStrokeWidth(xAxis.getAxisLineWidth());
            canvas.drawLine(left, bottom, right, bottom, linePaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float min, float max, float left, float right,
                           float bottom, float scale, float labelX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        textPaint.setTextAlign(align);
        for (float v : axis.labelPositions(min, max)) {
            float y = bottom - (v - min) * scale;
            if (axis.isDrawGridLinesEnabled()) {
                linePaint.setStrokeWidth(1f);
                canvas.drawLine(left, y, right, y, linePaint);
            }
            canvas.drawText(axis.label(v), labelX, y + textPaint.getTextSize() / 3f, textPaint);
        }
    }
}
