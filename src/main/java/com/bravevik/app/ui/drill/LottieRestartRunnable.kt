/*
 * Replays the controller's second resource on the Lottie view and hides the view when that play
 * ends. run clears earlier listeners before adding its own end listener, so only this hide runs on
 * completion. The listener then removes itself along with any others.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * 重新播放 Lottie 动画，结束后隐藏
 */
internal class LottieRestartRunnable(
    private val view: LottieAnimationView,
    private val controller: JumpRopeCrossHandsDrill.LottieOverlayHolder
) : Runnable {
    override fun run() {
        // Clearing first keeps repeated runs from stacking hide listeners.
        view.removeAllAnimatorListeners()
        view.addAnimatorListener(LottieEndListener(view))
        controller.playResource(controller.resources[1])
    }

    /**
     * Lottie 动画结束回调：隐藏视图
     */
    private class LottieEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            view.setVisibility(View.GONE)
            // After hiding, later plays on this view no longer trigger the hide.
            view.removeAllAnimatorListeners()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }
}
