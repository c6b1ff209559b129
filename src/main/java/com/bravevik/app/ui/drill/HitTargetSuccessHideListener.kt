/*
 * Animator listener that hides the given Lottie view when its animation ends; start, cancel and
 * repeat do nothing, so a cancelled animation leaves the view visible.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HitTargetSuccessHideListener(val view: LottieAnimationView) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
