/*
 * Adds to the image object a set of bitmaps, each stretched into its own RectF on every onDraw,
 * before the superclass draws on top.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.fenratia.gsport.ui.base.DelegatingActivity

class Bind2Obj<T>(
    activity: DelegatingActivity,
    initBlock: (BaseRPGIVObj<T>) -> Unit
) : BaseRPGIVObj<T>(activity,  RpgObjectView(), initBlock) {

    private val paint = Paint()
    /**
     * RectF keys compare by coordinates, so a rect with the same edges replaces the earlier
     * bitmap. Insertion order is the drawing order, and a replaced entry keeps its old position.
     */
    private val rectBmpMap = mutableMapOf<RectF, Bitmap>()
    constructor() : this(null!! , null!!)

    /**
     * Returns this same map read-only, not a copy.
     */
    val mRectBmpMap:Map<RectF,Bitmap> get() = rectBmpMap

    fun putBitmap(rect:RectF,bitmap: Bitmap, isInvalidate:Boolean):Unit{

        // An equal bitmap already at this rect skips both the store and the invalidate.
        if(rectBmpMap[rect] == bitmap){
            return
        }
        rectBmpMap[rect] = bitmap

        // With false, the new bitmap shows only on the next redraw, so several puts can share one
        // invalidate.
        if(isInvalidate){
            invalidate()
        }
    }



    override fun onDraw(canvas: Canvas?) {
        // A null canvas draws nothing and also skips super.onDraw.
        canvas?:return
        rectBmpMap.forEach {
            canvas.drawBitmap(it.value,null,it.key,paint)
        }
        super.onDraw(canvas)
    }
}
