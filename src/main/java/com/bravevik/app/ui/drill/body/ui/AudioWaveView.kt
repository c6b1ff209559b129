/*
 * Draws a scrolling bar waveform over a black rounded strip. Bars enter at the right edge, shift
 * left a fixed step on every drawn frame and are dropped once they pass the left padding, and each
 * new bar's height comes from level. start() resets the bars and starts an endless 16 ms
 * ValueAnimator that invalidates the view, and onDraw also requests the next animation frame while
 * running is set. Nothing is drawn before start(), and onDetachedFromWindow cancels the animator
 * and clears the bars and the dp cache. volumeLevel, isAnimating and wavePoints read and write the
 * same level, running and bars state.
 */
package com.bravevik.app.ui.drill.body.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import java.util.ArrayDeque
import java.util.LinkedHashMap
import kotlin.math.abs
import kotlin.math.min

class AudioWaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds dp-to-pixel results keyed by dp. It is cleared on detach, but the lazy sizes below
     * keep the pixel values they read first.
     */
    private val dpCache = LinkedHashMap<Int, Float>()

    private val barSpacing by lazy { dpToPx(4) }
    private val barWidth by lazy { dpToPx(4) }
    private val defaultBarHeight by lazy { dpToPx(8) }
    private val maxBarHeight by lazy { dpToPx(24) }
    private val cornerRadius by lazy { dpToPx(12) }
    private val backgroundHeight by lazy { dpToPx(32) }
    private val bottomPadding by lazy { dpToPx(4) }
    private val moveSpeed by lazy { dpToPx(2) }

    /**
     * Expected to be 0..1; with the sensitivity of 3, any level of 1/3 or more already reaches the
     * tallest bar.
     */
    var level = 0f
    /**
     * lastLevel and lastBarHeight hold the level and the height of the last bar whose height was
     * recomputed.
     */
    private var lastLevel = 0f
    private var lastBarHeight = 0f
    private var running = false
    // Public so VitalCapacityDrill can stop the wave (cancel it and drop it) as onDetachedFromWindow does.
    var animator: ValueAnimator? = null

    /** The names VitalCapacityDrill uses: the input level 0..1, the running flag and the bars drawn. */
    var volumeLevel: Float
        get() = level
        set(value) {
            level = value
        }
    var isAnimating: Boolean
        get() = running
        set(value) {
            running = value
        }
    val wavePoints: MutableCollection<*>
        get() = bars

    private val backgroundRect = RectF()
    private val barRect = RectF()
    private val clipRect = RectF()
    private val lastClipRect = RectF()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#2196F3")
        style = Paint.Style.FILL
        isDither = true
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        isDither = true
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    private fun dpToPx(dp: Int): Float {
        return dpCache.getOrPut(dp) {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
            )
        }
    }

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    private class Bar(var x: Float, val height: Float)

    /**
     * Bars are ordered left to right: new bars are added at the tail on the right edge, and old
     * bars leave from the head.
     */
    private val bars = ArrayDeque<Bar>(50)

    // 波形灵敏度
    private val sensitivity = 3f

    fun start() {
        // A second call while running is ignored, so the bars are not reset.
        if (running) return
        running = true
        bars.clear()
        lastLevel = 0f
        lastBarHeight = defaultBarHeight
        // This uses the current width. If start() runs before layout, the seed bar lies left of
        // the padding and is dropped on the first frame.
        val initialX = width - paddingRight - barWidth
        bars.addLast(Bar(initialX, defaultBarHeight))

        animator?.cancel()
        // The animated 0..1 value is never read; the animator only triggers invalidate()
        // repeatedly.
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 16
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { invalidate() }
            start()
        }
    }

    // when view is detached, stop animation
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
        running = false
        bars.clear()
        dpCache.clear()
    }

    override fun onDraw(canvas: Canvas) {
        if (!running) return
        val firstX = bars.firstOrNull()?.x ?: 0f
        val lastX = bars.lastOrNull()?.x ?: 0f
        // Clip to the bars' region, merged with the previous frame's region
        clipRect.set(
            firstX - barWidth,
            paddingTop.toFloat(),
            lastX + barWidth * 2,
            paddingTop + backgroundHeight
        )
        // When the region has moved since the last frame, it is widened to cover the previous
        // region plus one bar width on each side.
        if (clipRect != lastClipRect) {
            clipRect.union(lastClipRect)
            clipRect.inset(-barWidth, 0f)
        }
        backgroundRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            paddingTop + backgroundHeight
        )
        // The background is drawn before the clip, so the whole strip is painted on every frame
        // and only the bars are clipped.
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)
        canvas.clipRect(clipRect)
        val rightBoundary = width - paddingRight
        val barBottom = paddingTop + backgroundHeight - bottomPadding
        // Positions change inside onDraw, so the waveform scrolls 2 dp per drawn frame.
        for (bar in bars) {
            bar.x -= moveSpeed
        }
        // A bar is removed once its right edge has passed the left padding.
        while (bars.isNotEmpty() && bars.first().x + barWidth < paddingLeft) {
            bars.removeFirst()
        }
        val lastBarX = bars.lastOrNull()?.x ?: (rightBoundary - barWidth)
        val lastBarRight = lastBarX + barWidth
        // A new bar is added once the gap to the right edge fits one spacing plus one bar. With 4
        // dp bars, 4 dp spacing and a 2 dp step, this happens every fourth frame.
        val canAddNewBar = bars.isEmpty() || (rightBoundary - lastBarRight >= barSpacing + barWidth)
        if (canAddNewBar) {
            val newBarX = rightBoundary - barWidth
            // Reuse the previous height while the level is unchanged
            val barHeight =
                if (abs(level - lastLevel) < 0.01f) lastBarHeight else (if (level <= 0.01f) {
                    lastLevel = level
                    lastBarHeight = defaultBarHeight
                    lastBarHeight
                } else {
                    lastLevel = level
                    val amp = (level * sensitivity).coerceAtMost(1f)
                    lastBarHeight = (maxBarHeight - defaultBarHeight) * amp + defaultBarHeight
                    lastBarHeight
                })
            bars.addLast(Bar(newBarX, barHeight))
        }
        for (bar in bars) {
            // Bars outside the horizontal content area are not drawn.
            if (bar.x + barWidth < paddingLeft || bar.x > rightBoundary) continue
            barRect.set(bar.x, barBottom - bar.height, bar.x + barWidth, barBottom)
            canvas.drawRect(barRect, barPaint)
        }
        // The possibly widened clip is kept for comparison on the next frame.
        lastClipRect.set(clipRect)
        if (running) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the 32 dp strip plus vertical padding, unless the parent fixes it exactly
        // or AT_MOST caps it at the spec size. The width always comes straight from the spec.
        val desiredHeight = (backgroundHeight + paddingTop + paddingBottom).toInt()
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        val specSize = MeasureSpec.getSize(heightMeasureSpec)
        val finalHeight = when (specMode) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> min(desiredHeight, specSize)
            else -> desiredHeight
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), finalHeight)
    }
}
