/*
 * When the ball animation ends, it places the ball beside the cone on the side chosen by
 * sideCounter. It also restores full scale and alpha, while start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

/**
 * 重置球和视图位置的监听器。
 *
 * @param owner 拥有此监听器的 [DribbleDrill] 实例。
 */
class ResetPositionListener(private val owner: DribbleDrill) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // 复位视图的位置、缩放和透明度。
        with(owner) {
            // An even sideCounter puts the ball just left of the cone and an odd one just right of
            // it. With cone x 300, cone width 100 and a 50-wide ball image, x becomes 250 or 400.
            ballView.x = if (sideCounter % 2 == 0) {
                coneView.x - ballView.drawable.intrinsicWidth
            } else {
                coneView.x + coneView.width
            }
            ballView.scaleX = 1f
            ballView.scaleY = 1f
            ballView.alpha = 1f
        }
    }
}
