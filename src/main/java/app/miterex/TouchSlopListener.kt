/*
 * Watches touches on a RecyclerView without consuming them, to decide whether its parent may
 * intercept. On down the parent is blocked. Once movement passes touchSlop, a mostly horizontal
 * drag keeps the parent blocked and a vertical one releases it. Up or cancel releases the parent.
 */
package app.miterex

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchSlopListener(private val touchSlop: Int) : RecyclerView.OnItemTouchListener {

    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(e.x - downX)
                val dy = Math.abs(e.y - downY)
                // 超过阈值后：横向滑动时禁止父视图拦截，纵向滑动时交还父视图
                if (dx > touchSlop || dy > touchSlop) {
                    // Ties go to horizontal: with slop 8, a move of dx 10 and dy 10 keeps the
                    // parent blocked.
                    rv.parent?.requestDisallowInterceptTouchEvent(dx >= dy)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                rv.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Always returns false, so events still reach the RecyclerView's own scrolling.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // 不处理事件
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // 必须实现但可忽略
    }
}
