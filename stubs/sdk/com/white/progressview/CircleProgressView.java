// Stand-in for the ProgressView library (com.white:progressview, not on Maven Central): a working replacement.
package com.white.progressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * A ring progress bar: a full circle in the normal color, and over it an arc from 12 o'clock,
 * clockwise, in the reach color, covering progress / max of the ring.
 */
public class CircleProgressView extends ProgressBar {
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reachPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int normalBarSize;
    private int reachBarSize;
    private int radius;
    private ValueAnimator progressAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        normalBarSize = dp(2);
        reachBarSize = dp(2);
        radius = dp(20);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setColor(0xFFE0E0E0);
        reachPaint.setStyle(Paint.Style.STROKE);
        reachPaint.setStrokeCap(Paint.Cap.ROUND);
        reachPaint.setColor(0xFF3F51B5);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getNormalBarSize() {
        return normalBarSize;
    }

    public void setNormalBarSize(int normalBarSize) {
        this.normalBarSize = normalBarSize;
        requestLayout();
    }

    public int getReachBarSize() {
        return reachBarSize;
    }

    public void setReachBarSize(int reachBarSize) {
        this.reachBarSize = reachBarSize;
        requestLayout();
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setReachBarColor(int color) {
        reachPaint.setColor(color);
        invalidate();
    }

    /** Animates the progress linearly from startProgress to progress over duration ms. */
    public void setProgressInTime(int startProgress, int progress, long duration) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofInt(startProgress, progress);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        progressAnimator.start();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = 2 * radius + Math.max(normalBarSize, reachBarSize);
        int width = resolveSize(diameter + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        normalPaint.setStrokeWidth(normalBarSize);
        reachPaint.setStrokeWidth(reachBarSize);
        canvas.drawCircle(cx, cy, radius, normalPaint);
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int max = getMax();
        float sweep = max <= 0 ? 0f : 360f * getProgress() / max;
        canvas.drawArc(arcBounds, -90f, sweep, false, reachPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
