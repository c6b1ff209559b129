/*
 * Animator listener that sets the Lottie view to INVISIBLE, which keeps its layout space, when the
 * animation ends; start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 动画结束后把 Lottie 视图设为 INVISIBLE 的监听器。
 */
class HideViewAfterAnimListener(
    private val view: com.airbnb.lottie.LottieAnimationView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.INVISIBLE
    }

    /**
     * On Android, a cancelled animator still calls onAnimationEnd afterwards, so the view is
     * hidden in that case too.
     */
    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit
}
