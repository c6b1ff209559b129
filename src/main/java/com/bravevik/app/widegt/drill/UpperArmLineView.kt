/*
 * Draws the left and right upper-arm segments as two lines, with a large circle and a smaller
 * circle at each end. Callers supply points through setLeftPoints, setRightPoints or
 * setLineParams, which copy them into fixed two-point arrays and call invalidate so onDraw
 * repaints. Every shape uses one shared Paint that onDraw reconfigures before each group, so the
 * drawing order decides what ends up on top. startAnimation fades the whole view in and out.
 */
package com.bravevik.app.widegt.drill

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import com.fenratia.gsport.human.HumanResult
import pose.BodyPointUtils
import android.util.AttributeSet
import android.view.View

class UpperArmLineView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : View(context, attr) {
    /**
     * onDraw sets color and stroke width before each group, so settings left over from the
     * previous group never leak into the next one.
     */
    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    var lineStrokeWidth = 10f
    var leftLineColor = 0xFF1EF897.toInt()
    var rightLineColor = 0xFF1EF897.toInt()
    var bigCircleRadius = 30f
    var bigCircleColor = Color.WHITE
    var smallCircleRadius = 20f
    var smallCircleColor = 0xFF2080FF.toInt()
    /**
     * Index 0 and index 1 are the two ends of a segment. Before any setter runs, both ends sit at
     * (0,0), so the view draws a zero-length line with circles in the top-left corner.
     */
    private val leftPointArray by lazy {
        Array(2) { PointF() }
    }
    private val rightPointArray by lazy {
        Array(2) { PointF() }
    }

    private fun drawCircle(canvas: Canvas, array: Array<PointF>, radius: Float) {

        array.forEach {
            canvas.drawCircle(it.x, it.y, radius, paint)
        }
    }

    /**
     * The line runs from array[0] to array[1], and its thickness is the stroke width that onDraw
     * set last.
     */
    private fun drawLine(canvas: Canvas, array: Array<PointF>) {
        array[0].let {
            canvas.drawLine(it.x, it.y, array[1].x, array[1].y, paint)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.strokeWidth = lineStrokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = leftLineColor
        drawLine(canvas, leftPointArray)

        // Lines are drawn first, then the big circles, then the small ones. This leaves a ring of
        // bigCircleRadius minus smallCircleRadius around each dot, which is 30 minus 20, or 10 px,
        // with the defaults.
        paint.color = rightLineColor
        drawLine(canvas, rightPointArray)
        paint.color = bigCircleColor
        // Setting the stroke width to zero keeps a circle's outer edge at its radius, instead of
        // widening it by half of the 10 px line stroke.
        paint.strokeWidth = 0F
        drawCircle(canvas, leftPointArray, bigCircleRadius)
        drawCircle(canvas, rightPointArray, bigCircleRadius)

        paint.color = smallCircleColor
        drawCircle(canvas, leftPointArray, smallCircleRadius)
        drawCircle(canvas, rightPointArray, smallCircleRadius)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Point values are copied into the existing PointF objects. Only the first two arguments are
     * used, so passing a single point moves only index 0 and leaves index 1 as it was.
     */
    fun setLeftPoints(vararg array: PointF) {
        for (index in array.indices) {
            if (index >= 0 && index < leftPointArray.size) {
                leftPointArray[index].set(array[index])
            }
        }

        invalidate()
    }

    fun setRightPoints(vararg array: PointF) {
        for (index in array.indices) {
            if (index >= 0 && index < rightPointArray.size) {
                rightPointArray[index].set(array[index])
            }
        }
        invalidate()
    }

    /** Told when the blink started by [startAnimation] has ended. */
    interface AnimationListener {
        fun onAnimationEnd()
    }

    /** Left segment shoulder to elbow of the left side, right segment of the right side. */
    fun setLineParams(self: HumanResult) {
        setLeftPoints(BodyPointUtils.getShoulder(self, true), BodyPointUtils.getElbow(self, true))
        setRightPoints(BodyPointUtils.getShoulder(self, false), BodyPointUtils.getElbow(self, false))
    }

    // written from callers: the lines blink three times (900 ms) before the listener is told.
    fun startAnimation(listener: AnimationListener) {
        // This animates the View's alpha, so every line and circle fades together to 0.2 and back
        // in each cycle.
        ObjectAnimator.ofFloat(this, "alpha", 1f, 0.2f, 1f).apply {
            duration = 300
            repeatCount = 2
            addListener(object : AnimatorListenerAdapter() {
                // The listener is also told when the animator is cancelled, because a cancel still
                // ends the animation.
                override fun onAnimationEnd(animation: Animator) {
                    listener.onAnimationEnd()
                }
            })
            start()
        }
    }
}
