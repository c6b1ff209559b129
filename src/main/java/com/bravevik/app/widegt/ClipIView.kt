/*
 * Image view that shows only a left-hand share of its image. mProgress is the visible fraction of
 * the width, and setting it redraws the view. A value of 0 shows nothing and 1 shows the whole
 * width.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ClipIView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int=0): AppCompatImageView(context, attr, defStyleAttr) {

    var mContext: Context

    // 设置成像的百分比
    var mProgress = 0.0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        mContext = context
    }

    override fun onDraw(canvas: Canvas?) {
        if (null == canvas) return
        // The clip is set before super.onDraw so the image is drawn into the reduced area. Width
        // 200 with mProgress 0.25 keeps x from 0 to 50.
        canvas.clipRect(0, 0, (width * mProgress).toInt(), height) // 核心方法。从左上角开始绘制，根据进度设置绘制长度，高度不改变
        super.onDraw(canvas)

    } }
