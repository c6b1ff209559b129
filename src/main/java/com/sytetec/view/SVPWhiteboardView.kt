package com.sytetec.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Whiteboard over the video: brush strokes and eraser strokes, with undo/redo snapshot stacks
 * driven by the activity's operation panel.
 */
class SVPWhiteboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** One finished stroke; eraser strokes clear what lies beneath them. */
    class Stroke(val path: Path, val color: Int, val widthPx: Float, val eraser: Boolean)

    val completedPaths = mutableListOf<Stroke>()
    val undoStack = mutableListOf<MutableList<Stroke>>()
    val redoStack = mutableListOf<MutableList<Stroke>>()

    var onDrawingChanged: (() -> Unit)? = null

    var eraserMode = false

    private var color = Color.RED
    private var lineWidthDp = 6f
    private var currentPath: Path? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    fun setLineWidth(widthDp: Float) {
        lineWidthDp = widthDp
    }

    fun setColor(color: Int) {
        this.color = color
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentPath = Path().apply { moveTo(event.x, event.y) }
            }
            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                val path = currentPath ?: return true
                path.lineTo(event.x, event.y)
                undoStack.add(completedPaths.toMutableList())
                if (undoStack.size > 20) undoStack.removeAt(0)
                redoStack.clear()
                completedPaths.add(Stroke(path, color, lineWidthDp * resources.displayMetrics.density, eraserMode))
                currentPath = null
                onDrawingChanged?.invoke()
            }
            MotionEvent.ACTION_CANCEL -> currentPath = null
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Eraser strokes need an offscreen layer so CLEAR removes only whiteboard pixels.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        for (stroke in completedPaths) drawStroke(canvas, stroke.path, stroke.color, stroke.widthPx, stroke.eraser)
        currentPath?.let { drawStroke(canvas, it, color, lineWidthDp * resources.displayMetrics.density, eraserMode) }
        canvas.restoreToCount(layer)
    }

    private fun drawStroke(canvas: Canvas, path: Path, color: Int, widthPx: Float, eraser: Boolean) {
        paint.color = color
        paint.strokeWidth = widthPx
        paint.xfermode = if (eraser) clearMode else null
        canvas.drawPath(path, paint)
    }
}
