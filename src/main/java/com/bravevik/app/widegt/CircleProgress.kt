/*
 * Custom view that draws a circular progress ring. A full circle is painted in the track color,
 * and over it an arc whose length follows progress, stroked with a vertical gradient from
 * startColor to endColor. Styled attributes set the colors, the track width and the first progress
 * value in init. onMeasure derives the center, radius, gradient and arc bounds from the measured
 * size, and onDraw paints from those cached values. setProgress stores a new value and redraws.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.bravevik.app.R

class CircleProgress(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private var rectF: RectF? = null

    private var centerX: Int = 0
    private var centerY: Int = 0
    private var radius: Int = 0

    private val paintBg: Paint = Paint().apply {
        style = Paint.Style.STROKE
    }
    private val paintIndicator: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private var trackWidth: Float = 10f
    private var trackColor: Int = Color.BLACK
    private var startColor: Int = Color.RED
    private var endColor: Int = Color.RED
    private var progress = 0f

    init {
        context.theme.obtainStyledAttributes(attributeSet, R.styleable.CircleProgress, 0, 0).apply {
            trackWidth = getDimension(R.styleable.CircleProgress_trackWidth, 10f)
            trackColor = getColor(R.styleable.CircleProgress_trackColor, Color.BLACK)
            startColor = getColor(R.styleable.CircleProgress_startColor, Color.RED)
            endColor = getColor(R.styleable.CircleProgress_endColor, Color.RED)
            progress = getFloat(R.styleable.CircleProgress_progress, 0f)
            paintBg.color = trackColor
            paintBg.strokeWidth = trackWidth
            paintIndicator.strokeWidth = trackWidth
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            it.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), paintBg)
            rectF?.let { rect ->
                val sweepAngle = (360 * progress) / 100
                // The arc starts at 277 degrees, measured clockwise from the 3 o'clock direction,
                // so it begins near the top. progress is a percentage: 25 gives a sweep of 360 *
                // 25 / 100 = 90 degrees.
                it.drawArc(rect, 277.0f, sweepAngle, false, paintIndicator)
            }
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The gradient, and rectF below, are created only on the first measure, so later size
        // changes keep the first height and bounds.
        if (paintIndicator.shader == null) {
            paintIndicator.shader = LinearGradient(
                0F,
                0F,
                0F,
                measuredHeight.toFloat(),
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
        }
        val offset = trackWidth / 2
        if (rectF == null) {
            rectF = RectF(offset, offset, (measuredWidth - offset), (measuredHeight - offset))
        }
        centerX = measuredWidth / 2
        centerY = measuredHeight / 2
        // The radius is half the shorter side minus half the stroke: a 200x100 view with
        // trackWidth 10 gives 50 - 5 = 45, so the stroke stays inside the view.
        radius = (if (centerX > centerY) centerY else centerX) - offset.toInt()
    }


    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

}
