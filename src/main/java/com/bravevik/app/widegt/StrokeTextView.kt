/*
 * Draws outlined text in two layers on one canvas: the view paints its own text filled and stroked
 * at strokeWidth, then an inner TextView draws the same text as a stroke-only outline in
 * strokeColor. The inner view is kept in step through the view's own passes: onMeasure copies the
 * text and measures with the same specs, onLayout gives it the same bounds, and onDraw draws it
 * after super so the outline lands on top. Typeface, gravity and layout params are mirrored as
 * well, while its text size is fixed at construction.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    // Second text layer that draws the outline on top of the filled text
    private val tvInner1: TextView = TextView(context, attrs, defStyle)
    /**
     * Setting this recolors only the inner view, whose paint is stroke-only, so it changes the
     * outline color and not the fill.
     */
    var strokeColor: Int = Color.parseColor("#FF5D2F")
        set(value) {
            field = value
            tvInner1.setTextColor(field)
        }
    /**
     * Default is 2dp in pixels, e.g. 6px at density 3; the setter widens only the outer
     * fill-and-stroke paint, and the inner outline keeps the width computed in init.
     */
    var strokeWidth: Float = 2 * context.resources.displayMetrics.density
        set(value) {
            field = value
            paint.strokeWidth = field
        }

    init {
        // FILL_AND_STROKE grows the glyphs outward by the stroke width, so the filled text looks
        // bolder beneath the outline.
        paint.apply {
            strokeWidth = this@StrokeTextView.strokeWidth
            style = Paint.Style.FILL_AND_STROKE
        }
        // The outline uses a third of the outer width, e.g. 6px becomes 2px, drawn as a hollow
        // stroke only.
        tvInner1.paint.apply {
            strokeWidth = this@StrokeTextView.strokeWidth / 3
            style = Paint.Style.STROKE
        }
        tvInner1.setTextColor(strokeColor)

        // The inner size is set to 40sp here and nothing below changes it, so the outline matches
        // the fill only when the outer text is also 40sp.
        tvInner1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        // Gravity is copied once; a later gravity change on this view is not passed on.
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
        // Text reaches the inner view only here, so a text change shows in the outline after the
        // next measure pass, and postInvalidate asks for a redraw with the new outline.
        if (tvInner1.text == null || tvInner1.text != text) {
            tvInner1.text = text
            postInvalidate()
        }
        // Same measure specs as the outer view, so both lay their text out in the same space.
        tvInner1.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        tvInner1.layoutParams = params
    }

    /**
     * Both layers must share a typeface or the outline would not trace the filled glyphs.
     */
    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        // May be called from the super constructor before tvInner1 is assigned
        tvInner1?.typeface = tf
    }
}
