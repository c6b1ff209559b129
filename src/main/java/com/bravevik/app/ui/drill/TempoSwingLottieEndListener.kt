/*
 * Releases a Lottie view back to the activity's yellowBallPool when its animation ends, so the
 * pool can hand it out again. Start, cancel and repeat are ignored.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

internal class TempoSwingLottieEndListener(
    private val activity: TempoSwingActivity,
    private val lottieView: LottieAnimationView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        activity.yellowBallPool.release(lottieView)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
