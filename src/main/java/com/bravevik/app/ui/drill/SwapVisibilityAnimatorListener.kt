/*
 * Swaps two Lottie views around one animation: the incoming view is made visible when the
 * animation starts and the outgoing one is hidden when it ends, so both are visible while it runs.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class SwapVisibilityAnimatorListener(
    private val hideView: LottieAnimationView,
    private val showView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        showView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
        hideView.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
