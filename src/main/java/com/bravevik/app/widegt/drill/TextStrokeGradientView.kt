/*
 * Draws outlined text by stacking two text views: this view paints the text with a fill-and-stroke
 * paint in strokeColor, and a private inner TextGradientView draws the same text on top in its own
 * colour or gradient. Text, typeface, size, layout params, measuring and layout are forwarded to
 * the inner view so both runs of glyphs line up, and the setInner methods style only the inner
 * view.
 */
package com.bravevik.app.widegt.drill

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.GeneralUtils
//描边TextView（里面放置上内部的TextView，可对内部的TextView的样式进行设置）
class TextStrokeGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextGradientView(context, attrs) {
    /**
     * Built from the same attrs as this view, so it takes the same XML attributes; it is never
     * added as a child and is drawn only through draw below.
     */
    private val tvInner: TextGradientView = TextGradientView(context, attrs)
    /**
     * Recolours only the outer stroke layer, and the inner text keeps its own colour.
     */
    var strokeColor =
        Color.CYAN
        set(value) {
            field = value
            setTextColor(value)
        }

    /**
     * The setter writes to the paint, while init sets the paint's width to 1, so this width takes
     * effect only once the property is assigned.
     */
    var strokeWidth =
        GeneralUtils.dpToPx(3)
        set(value) {
            field = value
            paint.strokeWidth = value
        }

    override fun draw(canvas: Canvas) {
        // The inner text is drawn after the stroke so it covers the middle of each glyph and
        // leaves only the outline showing around it.
        super.draw(canvas)
        tvInner.draw(canvas)
    }

    override fun layout(l: Int, t: Int, r: Int, b: Int) {
        super.layout(l, t, r, b)
        // The inner view gets the same bounds as this view, so its text sits exactly over the
        // outer text.
        tvInner.layout(l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        tvInner.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // tvInner is still unset while the superclass constructor calls this.
        @Suppress("UNNECESSARY_SAFE_CALL")
        tvInner?.setText(text, type)
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        // The superclass constructor calls this too, before tvInner is set.
        @Suppress("UNNECESSARY_SAFE_CALL")
        tvInner?.typeface = tf
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // No safe call is needed here, since tvInner is declared before init and is already set
        // when init calls this.
        tvInner.setTextSize(unit, size)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        tvInner.layoutParams = params
    }

    fun setInnerTextColor(color: Int) {
        tvInner.setTextColor(color)
    }

    fun setInnerEnableGradient(enable: Boolean) {
        tvInner.setEnableGradient(enable)
    }

    fun setInnerStartColor(start: Int) {
        tvInner.setStartColor(start)
    }

    fun setInnerEndColor(end: Int) {
        tvInner.setEndColor(end)
    }

    init {
        // FILL_AND_STROKE thickens each glyph by the stroke width, and that extra edge forms the
        // outline visible around the inner text.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 1f
        // TextView's draw sets the paint to the text color, and a gradient would replace it.
        setTextColor(strokeColor)
        setEnableGradient(false)
        setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            30f
        )
    }
}
