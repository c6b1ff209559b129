/*
 * Keeps one drill's bubble settings and the list of bubble views that are on screen, and plays a
 * single pop animation wherever a bubble ends. Pixel sizes are worked out from dp once, when the
 * object is built. BubbleUpdateListener reads bubbleMargin, removes views from bubbles and calls
 * addFloatingBubble. The pop view it creates is removed by BubbleRemoveListener.
 */
package app.drill2

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.geometry.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.bravevik.app.ui.drill.body.VitalCapacityDrill
import java.util.Random

class BubbleManager(
    val context: Context,
    val config: VitalCapacityDrill.DrillConfig
) {

    companion object {

        // 在指定位置播放一次气泡动画，结束后自动移除
        fun addFloatingBubble(manager: BubbleManager, container: ViewGroup,
                                      x: Float, y: Float) = with(manager) {
            // The pop view is never put in bubbles, so clearBubbles does not touch it. Only its
            // listener takes it out, when the animation ends or is cancelled.
            val bubble = LottieAnimationView(context)
            // label must already be set, because it is the animation source given to the loader.
            AppUtils.loadAnimationFromPath(bubble, label)

            bubble.layoutParams = FrameLayout.LayoutParams(bubbleSize, bubbleSize)
            bubble.x = x
            bubble.y = y
            bubble.repeatCount = 0
            bubble.speed = 1.5f
            bubble.addAnimatorListener(BubbleRemoveListener(container, bubble))
            container.addView(bubble)
            bubble.playAnimation()
        }
    }

    // 随机数生成器
    val random = Random()

    // 当前活动的气球视图列表
    val bubbles = ArrayList<View>()
    var label = ""
    /**
     * 66dp rounded down to whole pixels, for example 198 px at density 3. It is also the square
     * size of the pop view.
     */
    val bubbleSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        66f,
        context.resources.displayMetrics
    ).toInt()

    // 气球边界buffer区域（像素）
    val bubbleMargin = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        30f,
        context.resources.displayMetrics
    ).toInt()

    /**
     * 清除所有气球
     */
    fun clearBubbles(container: ViewGroup) {
        bubbles.forEach { container.removeView(it) }
        bubbles.clear()
    }
}
