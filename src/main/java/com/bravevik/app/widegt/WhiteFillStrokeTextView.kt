/*
 * Draws white text with a thick colored outline in two layers: the view paints its own text filled
 * and stroked in its text color at strokeWidth, then an inner TextView draws the same text in
 * plain white on top. The inner view follows the outer one through onMeasure (text copy and same
 * specs), onLayout (same bounds), onDraw (drawn after super), and through the setTextSize,
 * setTypeface and setLayoutParams overrides, so the white fill stays centered on the outline.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class WhiteFillStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    // Second text layer drawn in white on top of the stroked text
    private val tvInner1: TextView = TextView(context, attrs, defStyle)
    var strokeColor: Int = Color.parseColor("#FF5D2F")
    /**
     * 5sp converted with system display metrics, e.g. 15px when the scaled density is 3; the
     * setter updates only the outer paint.
     */
    var strokeWidth: Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            5f,
            Resources.getSystem().displayMetrics
        )
        set(value) {
            field = value
            paint.strokeWidth = field
        }

    init {
        paint.apply {
            strokeWidth = this@WhiteFillStrokeTextView.strokeWidth
            style = Paint.Style.FILL_AND_STROKE
        }
        // The inner paint keeps its default fill style, so this layer is solid white.
        tvInner1.setTextColor(Color.WHITE)

        // textSize is already in pixels, so PX copies the outer size exactly; later changes arrive
        // through the setTextSize override.
        tvInner1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvInner1.gravity = gravity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        tvInner1.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        tvInner1.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Text reaches the white layer only during measure; postInvalidate then asks for a redraw
        // so both layers show the new text.
        if (tvInner1.text == null || tvInner1.text != text) {
            tvInner1.text = text
            postInvalidate()
        }
        tvInner1.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        tvInner1.layoutParams = params
    }

    /**
     * Keeps both layers the same size so the white fill lines up with the outline.
     */
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        tvInner1.setTextSize(unit, size)
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        // May be called from the super constructor before tvInner1 is assigned
        tvInner1?.typeface = tf
    }
}
