/*
 * When the watched animation ends, removes the Lottie view from the layout and moves the windmill
 * activity to phase 3; the other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class WindmillHideAndSwitchListener(
    private val animationView: LottieAnimationView,
    private val activity: WindmillActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // GONE, unlike INVISIBLE, also frees the view's space in the layout.
        animationView.visibility = View.GONE
        val phaseIdle = WindmillActivity.PHASE_IDLE
        activity.setPhase(3)
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
