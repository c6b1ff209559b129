/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches. On
 * down it records the start point and blocks the parent. On each move it keeps blocking while the
 * horizontal distance from the start exceeds the vertical one, and otherwise lets the parent take
 * the gesture.
 */
package com.bravevik.app.widegt

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

//嵌套滑动冲突
class ScrollFixRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var startX = 0
    private var startY = 0

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val dx = abs(endX - startX)
                val dy = abs(endY - startY)
                // For dx 30 and dy 10 the parent stays blocked. Equal distances hand the gesture
                // to the parent.
                if (dx > dy) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        // The event always goes on to RecyclerView's own handling, whatever was decided above.
        return super.dispatchTouchEvent(ev)
    }
}
