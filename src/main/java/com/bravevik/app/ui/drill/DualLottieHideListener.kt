/*
 * Hides one of two Lottie views depending on how the animation stops: the first view on end, the
 * second on cancel. Start and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class DualLottieHideListener(
    private val firstView: LottieAnimationView,
    private val secondView: LottieAnimationView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        firstView.visibility = View.INVISIBLE
    }

    /**
     * Android animators also report end after a cancel, so a cancelled run hides both views.
     */
    override fun onAnimationCancel(animator: Animator) {
        secondView.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animator: Animator) = Unit
}
