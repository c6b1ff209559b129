/*
 * An animator listener that hides the Lottie view when its animation ends, counts one side hit on
 * the activity, and picks the next target once the count reaches resetSuccessCount.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal class VolleyballHoldUpListener(
    private val view: LottieAnimationView,
    private val activity: VolleyballHoldUpActivity,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.INVISIBLE
        activity.sideHitCount++
        if (activity.sideHitCount >= activity.resetSuccessCount) {
            activity.pickNextTarget()
        }
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
