/*
 * Draws a quadratic or cubic Bézier curve, stroked with a linear gradient that slides along it
 * frame by frame. setPoints stores the four points and, at most once per adjustInterval, rebuilds
 * the gradient through adjustGradient and setGradient. onDraw advances currentTranslationRatio,
 * builds the path shifted back by an offset and draws it on a canvas shifted forward by the same
 * offset. The curve therefore stays still while the shader moves. While auto animation is on, each
 * onDraw requests the next frame.
 */
package com.bravevik.app.widegt.drill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.bravevik.app.widegt.particle.Evaluator;

public class ThirdOrderBezierGradientView extends View {

    private final PointF startA = new PointF();
    private final PointF controlA = new PointF();
    private final PointF controlB = new PointF();
    private final PointF endB = new PointF();

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 平移的比率
     */
    private float translationRatio;
    /**
     * 当前平移的比率
     */
    private float currentTranslationRatio;
    /**
     * 最后一次调整的时间
     */
    private long lastAdjustTime;
    /**
     * 控制调整的时间间隔
     */
    private long adjustInterval;
    /**
     * 渐变区域的划分数量
     */
    private int gradientRegionCount;
    private int startColor = 0xFF00FFFF;
    private int endColor = 0xFFFF00FF;

    /**
     * 是否是自动动画
     */
    private boolean isAutoAnimation;
    /**
     * 是否使用二阶的贝塞尔曲线
     */
    private boolean isUseSecondOrder;
    /**
     * Built only in setGradient; until then the paint draws in its plain colour.
     */
    private LinearGradient linearGradient;

    public ThirdOrderBezierGradientView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xFFFF00FF);
        startColor = 0xFF00FFFF;
        endColor = 0xFFFF00FF;
        // Advances the offset by 1/100 of the start-to-end vector per frame.
        translationRatio = 1 / 100F;
        currentTranslationRatio = 0;
        lastAdjustTime = 0;
        adjustInterval = 1000;
        gradientRegionCount = 3;
        isAutoAnimation = true;
        isUseSecondOrder = false;
    }

    /**
     * Sets the same defaults as the one-argument constructor; the attributes are only passed on to
     * View.
     */
    public ThirdOrderBezierGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xFFFF00FF);
        startColor = 0xFF00FFFF;
        endColor = 0xFFFF00FF;
        translationRatio = 1 / 100F;
        currentTranslationRatio = 0;
        lastAdjustTime = 0;
        adjustInterval = 1000;
        gradientRegionCount = 3;
        isAutoAnimation = true;
        isUseSecondOrder = false;
    }

    private void adjustGradient() {
        // A rebuild within adjustInterval ms (1000 by default) of the previous one is skipped,
        // keeping the earlier gradient and its endpoints.
        if ((SystemClock.uptimeMillis() - lastAdjustTime) < adjustInterval) {
            return;
        }
        lastAdjustTime = SystemClock.uptimeMillis();
        setGradient();
    }

    /**
     * 设置渐变色
     */
    private void setGradient() {
        // The gradient runs from the start point to a point that Evaluator.transform computes with
        // the fraction 1/gradientRegionCount; MIRROR tiling repeats it back and forth beyond that.
        linearGradient = new LinearGradient(
                startA.x,//startX
                startA.y,//startY
                Evaluator.transform(startA.x, endB.x, 1F / gradientRegionCount),//endX
                Evaluator.transform(startA.y, endB.y, 1F / gradientRegionCount),//endY
                startColor,//startColor
                endColor,//endColor
                Shader.TileMode.MIRROR
        );
        mPaint.setShader(linearGradient);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        currentTranslationRatio = currentTranslationRatio + translationRatio;
        // Wraps the ratio into [0, 2), so with the 1/100 step the cycle repeats every 200 frames;
        // at ratio 1.5, a curve from (0,0) to (300,0) gets dx = 450.
        currentTranslationRatio = currentTranslationRatio % 2;
        float dx = (endB.x - startA.x) * currentTranslationRatio;
        float dy = (endB.y - startA.y) * currentTranslationRatio;
        mPath.reset();
        // The points move back by (dx, dy) while the canvas moves forward by the same amount, so
        // the curve lands where it was set but the shader, which follows the canvas, is displaced
        // by (dx, dy).
        mPath.moveTo(startA.x - dx, startA.y - dy);
        // The second-order curve uses only controlA, so controlB has no effect.
        if (isUseSecondOrder) {
            mPath.quadTo(
                    controlA.x - dx, controlA.y - dy,
                    endB.x - dx, endB.y - dy
            );
        } else {
            mPath.cubicTo(
                    controlA.x - dx, controlA.y - dy,
                    controlB.x - dx, controlB.y - dy,
                    endB.x - dx, endB.y - dy
            );
        }

        canvas.save();
        canvas.translate(dx, dy);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
        // Requesting a frame from inside onDraw keeps the loop running until auto animation is
        // turned off.
        if (isAutoAnimation) {
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 设置是否自动动画，为true时每次绘制后都会重新刷新
     *
     * @param autoAnimation 是否自动动画
     */
    public void setAutoAnimation(boolean autoAnimation) {
        isAutoAnimation = autoAnimation;
    }

    /**
     * 设置渐变区域的划分数量
     *
     * @param gradientRegionCount 个数
     */
    public void setGradientRegionCount(int gradientRegionCount) {
        // Only stored; the gradient uses it at the next rebuild from setPoints.
        this.gradientRegionCount = gradientRegionCount;
    }

    /**
     * 设置开始点和结束点的渐变色
     *
     * @param startColor 开始的颜色
     * @param endColor   最终的颜色
     */
    public void setLinearGradient(int startColor, int endColor) {
        // Only stored; the shader takes up these colours at the next rebuild from setPoints.
        this.startColor = startColor;
        this.endColor = endColor;
    }

    /**
     * 设置三阶贝塞尔曲线的四个点，起点，终点以及两个控制点
     *
     * @param startPointF    起点
     * @param controlPointFA 控制点
     * @param controlPointFB 控制点
     * @param endPointF      终点
     */
    public void setPoints(PointF startPointF, PointF controlPointFA, PointF controlPointFB, PointF endPointF) {
        startA.set(startPointF);
        controlA.set(controlPointFA);
        controlB.set(controlPointFB);
        endB.set(endPointF);
        // Rebuilds the gradient from the new endpoints unless the throttle in adjustGradient skips
        // it.
        adjustGradient();
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        mPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 设置是否使用二阶贝塞尔曲线
     *
     * @param useSecondOrder 是否使用
     */
    public void setUseSecondOrder(boolean useSecondOrder) {
        isUseSecondOrder = useSecondOrder;
    }

}
