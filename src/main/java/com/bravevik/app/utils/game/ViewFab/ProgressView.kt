package com.bravevik.app.utils.game.ViewFab

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.appcompat.widget.AppCompatImageView
import com.bravevik.app.layout.LayoutMetrics
import com.bravevik.app.ui.drill.GameDrillBase.ProgressObj

/**
 * A progress bar view for game scenes: its image (or, without one, a plain fill) is shown only
 * up to [mProgress], growing in the direction of [mOrientation] inside the padding.
 * [mSize] is the scene's layout metrics, used by callers to scale paddings.
 */
@SuppressLint("ViewConstructor")
class ProgressView @JvmOverloads constructor(
    val mSize: LayoutMetrics,
    context: Context,
    var mOrientation: ProgressObj.Orientation = ProgressObj.Orientation.XR,
) : AppCompatImageView(context) {

    /** Fill colour used when the view has no image. */
    val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    private val fillRect = RectF()

    /** Progress in 0..1; values outside are clamped, e.g. 1.3 becomes 1.0. Setting it redraws. */
    var mProgress = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val innerWidth = (width - paddingLeft - paddingRight).toFloat()
        val innerHeight = (height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = width.toFloat() - paddingRight
        val bottom = height.toFloat() - paddingBottom
        when (mOrientation) {
            // XR fills from the left, XL from the right, YT from the bottom up, YB from the top down.
            ProgressObj.Orientation.XR -> fillRect.set(left, top, left + innerWidth * mProgress, bottom)
            ProgressObj.Orientation.XL -> fillRect.set(left + innerWidth * (1f - mProgress), top, right, bottom)
            ProgressObj.Orientation.YT -> fillRect.set(left, top + innerHeight * (1f - mProgress), right, bottom)
            ProgressObj.Orientation.YB -> fillRect.set(left, top, right, top + innerHeight * mProgress)
        }
        if (fillRect.isEmpty) return
        if (drawable == null) {
            canvas.drawRect(fillRect, mPaint)
            return
        }
        canvas.save()
        canvas.clipRect(fillRect)
        super.onDraw(canvas)
        canvas.restore()
    }
}
