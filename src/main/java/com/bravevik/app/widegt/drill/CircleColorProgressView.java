/*
 * Draws a stroked ring arc whose sweep follows a progress value from 0 to 100, starting at a
 * configurable angle. onSizeChanged marks the view as laid out and builds the arc rectangle and
 * stroke width through applyStrokeWidth. onDraw then draws either a full circle or an arc in that
 * rectangle, and setProgress triggers a redraw. setStrokeWidth only stores its value, which
 * applyStrokeWidth applies at the next size change.
 */
package com.bravevik.app.widegt.drill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

public class CircleColorProgressView extends View {

    public static final float MAX_PROGRESS = 100F;

    private int themeColor = Color.CYAN;

    private boolean isUseCenter;
    private float strokeWidth;
    private float startAngle;
    private float progress;
    private RectF mRectF;
    private boolean isLayout;
    private final Paint mPaint = new Paint();

    public CircleColorProgressView(Context context) {
        this(context, null);
    }

    public CircleColorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(themeColor);
        strokeWidth = 1f;
        // -90 degrees puts the start at the top, because drawArc measures angles clockwise from
        // the 3 o'clock position.
        startAngle = -90;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void applyStrokeWidth() {
        // Skipped until a size is known, since the rectangle is built from the view's width and
        // height.
        if (!isLayout) {
            return;
        }
        if (mRectF == null) {
            mRectF = new RectF();
        }
        float padding = Math.max(getPaddingStart(), getPaddingTop());

        // The stroke is centred on the path, so insetting by half of it keeps the stroke inside
        // the padded area; a stroke of 4 with padding 10 insets each side by 12.
        float offsetWidth = strokeWidth / 2f + padding;
        mRectF.set(0, 0, getWidth(), getHeight());
        mRectF.inset(offsetWidth, offsetWidth);
        mPaint.setStrokeWidth(strokeWidth);
    }

    public Paint getPaint() {
        return mPaint;
    }

    @Keep
    public float getProgress() {
        return progress;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getThemeColor() {
        return themeColor;
    }

    @Override
    public void onDetachedFromWindow() {
        isLayout = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Exactly 100 draws a whole circle instead of an arc.
        if (progress == MAX_PROGRESS) {
            canvas.drawCircle(mRectF.centerX(), mRectF.centerY(), mRectF.width() / 2f, mPaint);
        } else {
            // Progress 25 gives a sweep of 25*360/100 = 90, a quarter turn clockwise from
            // startAngle.
            canvas.drawArc(mRectF, startAngle, ((progress * 360) / MAX_PROGRESS), isUseCenter, mPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isLayout = true;
        applyStrokeWidth();
    }

    @Keep
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        mPaint.setColor(themeColor);
    }

    public void setUseCenter(boolean useCenter) {
        // When true, drawArc also joins the arc ends to the centre, so the stroke outlines a
        // wedge.
        isUseCenter = useCenter;
    }

}
