package com.sytetec.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import skeleton.DisplayRange
import skeleton.SkeletonBones

/**
 * Small standing-figure skeleton of the keypoint menu. Selected points are drawn highlighted;
 * tapping a point toggles it.
 */
class SVPSkeletonThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Setting a named range selects exactly its points; SELECTED keeps the current selection. */
    var displayRange: DisplayRange = DisplayRange.ALL
        set(value) {
            field = value
            when (value) {
                DisplayRange.NONE -> selectedPointIndices = emptySet()
                DisplayRange.ALL -> selectedPointIndices = (0..13).toSet()
                DisplayRange.LEFT -> selectedPointIndices = setOf(0, 1, 5, 6, 7, 11, 12, 13)
                DisplayRange.RIGHT -> selectedPointIndices = setOf(0, 1, 2, 3, 4, 8, 9, 10)
                DisplayRange.SELECTED -> invalidate()
            }
        }

    var selectedPointIndices: Set<Int> = (0..13).toSet()
        set(value) {
            field = value
            invalidate()
        }

    var onPointTapped: ((Int) -> Unit)? = null

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#99FFFFFF")
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private fun pointAt(index: Int): Pair<Float, Float> {
        val (nx, ny) = FIGURE[index]
        return nx * width to ny * height
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for ((a, b) in SkeletonBones.edges) {
            val (ax, ay) = pointAt(a)
            val (bx, by) = pointAt(b)
            canvas.drawLine(ax, ay, bx, by, linePaint)
        }
        val r = 5f * resources.displayMetrics.density
        for (i in FIGURE.indices) {
            val (x, y) = pointAt(i)
            pointPaint.color = if (i in selectedPointIndices) Color.parseColor("#05C0FE") else Color.parseColor("#CCCCCC")
            canvas.drawCircle(x, y, r, pointPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        val radius = 16f * resources.displayMetrics.density
        val index = FIGURE.indices.firstOrNull { i ->
            val (x, y) = pointAt(i)
            (event.x - x) * (event.x - x) + (event.y - y) * (event.y - y) <= radius * radius
        } ?: return true
        selectedPointIndices = if (index in selectedPointIndices) selectedPointIndices - index else selectedPointIndices + index
        onPointTapped?.invoke(index)
        return true
    }

    private companion object {
        /** Normalised positions of the 14 points (head, neck, right arm, left arm, right leg, left leg). */
        val FIGURE = listOf(
            0.5f to 0.08f, 0.5f to 0.2f,
            0.35f to 0.22f, 0.3f to 0.37f, 0.27f to 0.52f,
            0.65f to 0.22f, 0.7f to 0.37f, 0.73f to 0.52f,
            0.42f to 0.52f, 0.41f to 0.72f, 0.4f to 0.92f,
            0.58f to 0.52f, 0.59f to 0.72f, 0.6f to 0.92f,
        )
    }
}
