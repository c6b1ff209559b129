/*
 * When the animation ends, hands the Lottie view back to the activity's redBallPool through
 * release; start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class TempoSwingAnimListener(
    private val tempoActivity: TempoSwingActivity,
    private val lottieView: LottieAnimationView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        tempoActivity.redBallPool.release(lottieView)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
