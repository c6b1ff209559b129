/*
 * Checks a rising bubble's position on every animation frame. When the bubble reaches the top,
 * left or right margin, it swaps the bubble for a pop animation at the same spot and drops the
 * bubble from the manager's list and from its parent. The bottom edge is never tested.
 */
package app.drill2

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.ImageView

class BubbleUpdateListener(
    private val bubbleView: ImageView,
    private val host: BubbleManager,
    ) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!bubbleView.isAttachedToWindow) return

        // 添加空值检查，避免强制转换异常
        val parent = bubbleView.parent as? ViewGroup ?: return

        // 获取当前位置
        val currentX = bubbleView.x
        val currentY = bubbleView.y

        // 边界检查：气球触及边界时播放动画并移除气球
        with(host) {
            // With a margin of 90 px, a parent 1080 px wide and a bubble 198 px wide, a pop starts
            // when y <= 90, when x <= 90, or when x >= 792.
            if (currentY <= bubbleMargin ||
                currentX <= bubbleMargin ||
                currentX + bubbleView.width >= parent.width - bubbleMargin){
                try {
                    // The animator's listeners are removed first, so later frames cannot pop the
                    // same bubble again.
                    animation.removeAllListeners()
                    animation.removeAllUpdateListeners()
                        (bubbleView.parent as? ViewGroup)?.let {
                            BubbleManager.addFloatingBubble(host, it, currentX, currentY)
                            it.removeView(bubbleView)
                            bubbles.remove(bubbleView)
                        }
                } catch (e: Exception) {
                    // 确保即使出现异常也清理气球
                    bubbles.remove(bubbleView)
                    (bubbleView.parent as? ViewGroup)?.removeView(bubbleView)
                }
            }
        }
    }
}
