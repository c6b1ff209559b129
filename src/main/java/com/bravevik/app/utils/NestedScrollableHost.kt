/*
 * Wraps one scrollable child inside a ViewPager2. Drags along the pager's axis go to the child
 * while it can still scroll that way, and go to the pager once it cannot. On each intercepted DOWN
 * and MOVE it finds the nearest ViewPager2 ancestor. It then calls
 * requestDisallowInterceptTouchEvent on its parent to block or release interception by ancestors.
 * It never intercepts itself; it returns the FrameLayout result unchanged.
 */
package com.bravevik.app.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    /**
     * Walks up the parent chain to the first ViewPager2; it is null when there is none, and touch
     * handling is then skipped.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Only the first child is considered.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }

    private fun init() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    /**
     * direction is the opposite sign of delta, because delta follows the finger. Example: delta 30
     * (finger moving right) asks canScrollHorizontally(-1). Orientation 0 means horizontal and 1
     * vertical, matching ViewPager2; any other value throws. A delta of 0 gives direction 0.
     */
    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation

        // 检查子视图是否可以在 ViewPager2 的方向滚动。如果不能，则让 ViewPager2 处理所有触摸事件。
        if (!canChildScroll(-1f, orientation) && !canChildScroll(1f, orientation)) return

        // The DOWN claims the gesture before its direction is known, so the pager cannot grab it
        // first.
        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            // Offsets are measured from the DOWN position, not from the previous MOVE.
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // 按 ViewPager2 的方向缩放水平和垂直位移。
            val dichomatX = (dx * if (isVpHorizontal) 0.5f else 1f).absoluteValue
            // Halving the delta along the pager's axis means a drag must go about twice as far
            // that way to count as a pager-axis drag. Example on a horizontal pager: dx 30 and dy
            // 10 give 15 and 10. With a touchSlop of 8 the move counts, and 10 > 15 is false. The
            // drag is therefore treated as horizontal, so the child keeps it while it can scroll.
            // Moves under the slop leave the earlier decision in place.
            val dichomatY = (dy * if (isVpHorizontal) 1f else 0.5f).absoluteValue

            // 当触摸超过触摸阈值时，决定是否应该拦截触摸事件。
            if (dichomatX > touchSlop || dichomatY > touchSlop) {
                if (isVpHorizontal == (dichomatY > dichomatX)) {
                    // 滑动方向与 ViewPager2 垂直，允许 ViewPager2 处理触摸事件
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // ViewPager2 和滑动都是水平的/垂直的。
                    // 让子元素处理触摸事件，直至其不能再滚动。
                    if (canChildScroll(if(isVpHorizontal) dx else dy, orientation)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // The child has reached its edge in the drag direction, so the pager may
                        // take over partway through the gesture.
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }
}
