/*
 * Draws an arc from 12 o'clock that grows clockwise toward a full ring while the view is pressed
 * and shrinks back when released. Touch events restart one shared ValueAnimator, setting oldAngle,
 * forward and a duration scaled to the arc still to travel, so the ring always moves at the same
 * speed. The animator's update listener turns its fraction into angle, and onDraw paints angle as
 * the sweep. When a press reaches 360 degrees, the up and finish callbacks fire, and upReported
 * keeps the later release from reporting up a second time.
 */
package com.bravevik.app.widegt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.bravevik.app.R

class LongCLickCircleView @JvmOverloads constructor(
    var mContext: Context,
    mAttr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(mContext, mAttr, defStyleAttr) {
    private val animation = ValueAnimator.ofFloat(0f, 1f)
    var forward = true
    var ovalRect: RectF? = null
    var oldAngle = -90f
    val mPaint = Paint()
    var duration = 1000
    //已运动角度
    var angle = 0f
    var padding=0
    private var longClickFinishListener: () -> Unit = {}
    private var onClickDown: () -> Unit = {}
    private var onClickUp: () -> Unit = {}
    private var upReported = false

    init {
        animation.addUpdateListener {
            val fraction = it.animatedValue as Float
            if (forward) {
                // Forward run interpolates from oldAngle to 360, e.g. oldAngle 90 at fraction 0.5
                // gives 225.
                angle = (360 - oldAngle) * fraction + oldAngle
                invalidate()
            } else {
                // Reverse run interpolates from oldAngle to 0, e.g. oldAngle 180 at fraction 0.5
                // gives 90.
                angle = -oldAngle * fraction + oldAngle
                invalidate()
            }
        }
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // onAnimationEnd also fires on cancel() and after reverse runs, so only a forward
                // run that reached 360 counts as a completed long press.
                if (angle == 360f) {
                    onClickUp.invoke()
                    upReported = true
                    longClickFinishListener.invoke()
                    // Resets to an empty ring for the next press.
                    angle = 0f
                    forward = true
                    invalidate()
                }
            }
        })
        // Styleable indices 0, 1 and 2 are read as stroke colour, duration and padding; this 2000
        // default replaces the field's 1000.
        val typeArray = context.obtainStyledAttributes(mAttr, R.styleable.LongCLickCircleView)
        mPaint.color = typeArray.getColor(0, Color.WHITE)
        padding = typeArray.getDimensionPixelSize(2, 0)
        duration = typeArray.getInteger(1, 2000)
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = androidx.navigation.GeneralUtils.dpToPx(3).toFloat()
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.style = Paint.Style.STROKE
        typeArray.recycle()
        isClickable=true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (canvas != null) {
            // Built once from the size at first draw, so later size or padding changes do not move
            // the oval.
            if (ovalRect == null) {
                ovalRect = RectF(
                    padding.toFloat(),
                    padding.toFloat(),
                    (width - padding).toFloat(),
                    (height - padding).toFloat()
                )
            }

            ovalRect?.let {
                canvas.drawArc(it, -90f, angle, false, mPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Only the remaining arc is timed, e.g. duration 2000 and angle 90 give 270/360 × 2000
            // = 1500 ms.
            animation.duration = ((360 - angle) / 360 * duration).toLong()
            oldAngle = angle
            forward = true
            upReported = false
            // Cancelling triggers onAnimationEnd, but angle is below 360 then, so no completion is
            // reported.
            animation.cancel()
            animation.start()
            onClickDown.invoke()
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            // At 0 there is no arc to retract.
            if (angle != 0f) {
                animation.cancel()
                // Retracting takes time in proportion to the arc drawn, e.g. angle 180 with
                // duration 2000 gives 1000 ms.
                animation.duration = ((angle) / 360 * duration).toLong()
                forward = false
                oldAngle = angle
                animation.start()
            }
            if (!upReported) onClickUp.invoke()
        }
        // Consuming every event keeps the following up and cancel events coming to this view.
        return true
    }

    fun setFinishListener(listener: () -> Unit) {
        this.longClickFinishListener = listener
    }

    fun setOnClickDownListener(listener: () -> Unit) {
        this.onClickDown = listener
    }

    fun setOnClickUpListener(listener: () -> Unit) {
        this.onClickUp = listener
    }

}
