package com.sytetec.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import pose.skeleton.SkeletonConfig

/**
 * Draws the centre-of-gravity trajectory over the key frames of the skeleton config.
 * gravityPoints are in source-video pixels; recomputePoints maps them into the fitted display
 * rectangle (displayWidth x displayHeight centred in this view).
 */
class SVPGravityAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var gravityFrameNos: List<Int> = emptyList()
        private set

    var gravityPoints: List<PointF> = emptyList()
        set(value) {
            field = value
            recomputePoints()
        }

    var sourceWidth = 0
    var sourceHeight = 0
    var displayWidth = 0f
    var displayHeight = 0f
    var rotationDegrees = 0

    private val displayPoints = mutableListOf<PointF>()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFD600")
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFD600")
        style = Paint.Style.FILL
    }

    fun setSkeletonConfig(config: SkeletonConfig) {
        gravityFrameNos = config.keyPoints.map { it.frameNo }
        invalidate()
    }

    fun isActiveFrame(frameNo: Int): Boolean = frameNo in gravityFrameNos

    fun recomputePoints() {
        displayPoints.clear()
        if (sourceWidth > 0 && sourceHeight > 0 && displayWidth > 0f && displayHeight > 0f) {
            val scaleX = displayWidth / sourceWidth
            val scaleY = displayHeight / sourceHeight
            val left = (width - displayWidth) / 2f
            val top = (height - displayHeight) / 2f
            for (p in gravityPoints) {
                var x = p.x
                var y = p.y
                // Rotated sources swap axes before scaling.
                when (((rotationDegrees % 360) + 360) % 360) {
                    90 -> { x = sourceWidth - p.y; y = p.x }
                    180 -> { x = sourceWidth - p.x; y = sourceHeight - p.y }
                    270 -> { x = p.y; y = sourceHeight - p.x }
                }
                displayPoints.add(PointF(left + x * scaleX, top + y * scaleY))
            }
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        recomputePoints()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (displayPoints.isEmpty()) return
        val path = Path()
        displayPoints.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y) }
        canvas.drawPath(path, linePaint)
        val r = 5f * resources.displayMetrics.density
        for (p in displayPoints) canvas.drawCircle(p.x, p.y, r, pointPaint)
    }
}
