/*
 * A pager that never intercepts touches and consumes every touch without passing it to
 * MyViewPager, so swiping cannot change pages while children still receive events.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.fenratia.gkid.widget.MyViewPager

class NoScrollViewPager : MyViewPager {
    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // 交出控制权，此控件将不再控制事件
        return false
    }
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // 不处理任何触摸事件
        return true
    }
}
