/*
 * Animator listener that sets the Lottie view to INVISIBLE, which keeps its layout space, when the
 * animation ends; the other callbacks are empty.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 动画结束后把 Lottie 视图设为 INVISIBLE 的监听器。
 */
class HideViewOnEndListener(
    private val view: com.airbnb.lottie.LottieAnimationView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }

    /**
     * On Android, cancelling is followed by onAnimationEnd, so a cancelled animation still hides
     * the view.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
