/*
 * Draws a rounded-rectangle border whose colour sweep spins around the view, with an optional
 * filled interior. onLayout builds a clip path of an outer rounded rect with an inner one cut out
 * at borderWidth, plus a SweepGradient of borderColors centred in the view. onDraw clips to that
 * ring, rotates the canvas by the current angle and fills a circle with the gradient, so only the
 * ring shows the turning colours. A ValueAnimator started in init runs the angle from 0 to 360
 * every 5 seconds without end and invalidates on each step; release cancels it.
 */
package com.fenratia.gsport.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsportuibase.R;

/**
 * 半圆跑车
 */
public class RunHalfView extends View {

    /** 动画管理类 */
    private ValueAnimator animator;

    /** 起始角度 */
    private int startAngle = 0;

    /**结束角度*/
    private int endAngle = 0;

    /** 当前角度 */
    private int animatedValue;

    /**
     * View width as float, refreshed in onLayout and used for the inner fill rectangle.
     */
    float width;

    float height;

    private RectF outRect;

    private RectF innerRect;

    private Path path;

    private float[] outerRadii;

    private float[] innerRadii;

    /**
     * Radius of the circle filled in onDraw; equal to the view width, it covers the view whenever
     * height is below about 1.7 times width.
     */
    private int maxHeight = 0;

    private int maxWidth = 0;

    private Paint paint;

    private Paint paintInner;

    private SweepGradient backGradient;

    /**
     * Outer corner radius, also the basis of innerRadius.
     */
    private float radius;

    /** 边框宽 */
    private float borderWidth;

    /** 内部产色 */
    private int innerColor = Color.TRANSPARENT;

    /**
     * Kept as radius minus borderWidth by setRadius and setBorderWidth: 16 dp and 4 dp give 12 dp.
     */
    private float innerRadius;

    /**
     * Two equal colours draw a plain ring; the sweep only shows when the colours differ.
     */
    private int[] borderColors = new int[]{Color.TRANSPARENT, Color.TRANSPARENT};


    /**
     * Centre of the padded content area, used as the rotation pivot in onDraw.
     */
    int cx = 0;
    int cy = 0;

    public RunHalfView(Context context) {
        super(context);
        init(context, null);
    }


    public RunHalfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RunHalfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RunHalfView);
            // Radius is read before setBorderWidth so the innerRadius computed there uses it.
            radius = typedArray.getDimension(R.styleable.RunHalfView_radius, DensityUtils.dp2px(getContext(), 16));
            setBorderWidth(borderWidth = typedArray.getDimension(R.styleable.RunHalfView_borderWidth, DensityUtils.dp2px(getContext(), 4)));
            innerColor = typedArray.getColor(R.styleable.RunHalfView_innerColor, Color.TRANSPARENT);
            int color = typedArray.getColor(R.styleable.RunHalfView_borderColor, Color.TRANSPARENT);
            // One colour is repeated because SweepGradient needs at least two colours.
            borderColors = new int[]{color, color};
            typedArray.recycle();
        } else {
            // Radius is set before the border, so innerRadius ends as 16 − 4 = 12 dp.
            setRadius(DensityUtils.dp2px(getContext(), 16));
            setBorderWidth(DensityUtils.dp2px(getContext(), 4));
        }
        animator = ValueAnimator.ofInt(0, 360);
        animator.setDuration(5000);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // startAngle is what onDraw uses to rotate the canvas.
                animatedValue = (int) animation.getAnimatedValue();
                startAngle = animatedValue;
                endAngle = animatedValue + 20;
                invalidate();
            }
        });
        animator.start();
        // Has no shader until onLayout or setBorderColors sets one.
        paint = new Paint();
        paintInner = new Paint();
        paintInner.setColor(innerColor);
    }

    /**
     * Eight values, an x and y radius for each corner, as addRoundRect expects.
     */
    private void initRadii() {
        outerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        innerRadii = new float[]{innerRadius, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius, innerRadius};
    }

    public float[] getOuterRadii() {
        return outerRadii;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Before the first layout path is null and the circle is drawn without a clip.
        if (path != null) {
            canvas.clipPath(path);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        // The −90 moves the gradient's start from the right to the top: at startAngle 0 the canvas
        // turns −90 degrees.
        canvas.rotate(startAngle - 90, cx, cy);
        canvas.drawCircle(cx, cy, maxWidth, paint);
        // Restoring drops the clip and rotation, so the interior fill is drawn upright and
        // unclipped.
        canvas.restore();

        // A transparent inner colour means no fill is drawn.
        if (innerColor != Color.TRANSPARENT) {
            RectF innerRect = new RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
            canvas.drawRoundRect(innerRect, innerRadius, innerRadius, paintInner);
        }

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        maxWidth = getWidth();
        width = getWidth();
        maxHeight = getHeight();
        height = getHeight();
        outRect = new RectF(0, 0, width, height);
        innerRect = new RectF(borderWidth, borderWidth, width - borderWidth, height - borderWidth);
        initRadii();
        path = new Path();
        if (outerRadii != null) {
            path.addRoundRect(outRect, outerRadii, Path.Direction.CW);
        } else {
            path.addRect(outRect, Path.Direction.CW);
        }
        if (innerRect != null) {
            if (innerRadii != null) {
                // Added in the opposite direction to the outer contour, so under the default
                // winding fill the inner area becomes a hole and the clip keeps only the border
                // ring.
                path.addRoundRect(innerRect, innerRadii, Path.Direction.CCW);
            } else {
                path.addRect(innerRect, Path.Direction.CCW);
            }
        }
        // Centred on the full view size, ignoring padding, unlike cx and cy.
        backGradient = new SweepGradient(maxWidth / 2, maxHeight / 2,
                borderColors, null);
        paint.setShader(backGradient);
        //初始化圆心坐标
        cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    /**
     * Clears the field, so a second call does nothing and the view stops rotating at its last
     * angle.
     */
    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Rebuilds the shader at once; before the first layout its centre is (0, 0), and onLayout
     * rebuilds it again. Needs at least two colours.
     */
    public RunHalfView setBorderColors(int[] borderColors) {
        this.borderColors = borderColors;
        backGradient = new SweepGradient(maxWidth / 2, maxHeight / 2,
                borderColors, null);
        paint.setShader(backGradient);
        return this;
    }

    /**
     * Recomputes innerRadius from the current radius; the radii arrays and path follow only at the
     * next onLayout.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        this.innerRadius = this.radius - borderWidth;
    }

    /**
     * Returns this for chaining; the new fill shows on the next animator-driven redraw.
     */
    public RunHalfView setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        paintInner.setColor(innerColor);
        return this;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.innerRadius = radius - borderWidth;
    }
}
