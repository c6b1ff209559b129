/*
 * Draws a ring, and while rotation is on it turns the ring black and adds a white quarter arc. It
 * also spins the whole view one turn every 5 seconds. rotateView sets the flag and starts or
 * cancels the spin. The spin restarts itself from its end action for as long as the flag stays
 * true. Centre, radius and arc bounds are recomputed on each measure, before drawing uses them.
 */
package com.fenratia.gsport.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import com.fenratia.gsportuibase.R

class RoomCircleView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private val paintTrack: Paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private val paintIndicator: Paint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    private var centerX = 0f
    private var centerY = 0f
    private var borderWidth : Float = toDp(4f)

    private var radius = 0f
    private var outerRectF: RectF? = null

    private var inRotating: Boolean = false

    private var animRotate: ViewPropertyAnimator? = null

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoomCircleView)
        // Falls back to 4 dp when no borderWidth attribute is given.
        borderWidth = typedArray.getDimension(R.styleable.RoomCircleView_borderWidth, toDp(4f))
        typedArray.recycle()
    }

    /**
     * This closes the loop: each finished turn starts another only while inRotating is still true.
     */
    private fun onRotationEnd() {
        if (inRotating) {
            anim()
        }
    }

    private fun anim() {
        // Cancelling first keeps two rotations from stacking. rotationBy adds 360 to the current
        // angle, so each lap continues from where the view stands.
        animRotate?.cancel()
        animRotate = animate()
            .setDuration(5000)
            .rotationBy(360f)
            .setInterpolator(LinearInterpolator())
            .withEndAction { onRotationEnd() }
    }

    /**
     * Uses the system display metrics rather than the view's context.
     */
    private fun toDp(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = this.centerX
        val centerY = this.centerY
        val radius = this.radius
        paintTrack.strokeWidth = borderWidth
        // Black while rotating and white at rest, so the white arc stands out against the ring.
        paintTrack.color = if (inRotating) Color.BLACK else Color.WHITE
        canvas.drawCircle(centerX, centerY, radius, paintTrack)
        val outerRectF = this.outerRectF
        if (outerRectF != null && inRotating) {
            paintIndicator.strokeWidth = borderWidth
            // Sweeps 90 degrees clockwise from the 3 o'clock position, and the view's rotation
            // carries it around the ring.
            canvas.drawArc(outerRectF, 0f, 90f, false, paintIndicator)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerX = measuredWidth.toFloat() / 2
        centerY = measuredHeight.toFloat() / 2
        // The stroke is centred on the path, so half the border lies outside the radius. At 100 px
        // wide with an 8 px border, the radius is 46 and the outer edge reaches 50. Only the width
        // is used.
        radius = (measuredWidth.toFloat() - borderWidth) / 2
        // The bounds are set at every measure, so they follow the current size.
        run {
            // Insets by half the stroke so the arc stays inside the view: a 100 px view with an 8
            // px border gives 4..96.
            val radius = this.borderWidth / 2
            outerRectF = RectF(
                radius,
                radius,
                measuredWidth.toFloat() - radius,
                measuredHeight.toFloat() - radius
            )
        }
    }

    fun rotateView(rotate: Boolean) {
        inRotating = rotate
        if (rotate) {
            anim()
        } else {
            animRotate?.cancel()
        }
        // Redraws so the colour swap and the arc show or hide at once.
        invalidate()
    }

}
