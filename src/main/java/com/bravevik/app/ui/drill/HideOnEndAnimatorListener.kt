/*
 * Animator listener that sets a Lottie view to GONE once its animation ends; the cancel, repeat
 * and start callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideOnEndAnimatorListener(private val view: LottieAnimationView) : Animator.AnimatorListener {

    /**
     * A cancelled Android Animator still calls onAnimationEnd afterwards, so the view is hidden on
     * cancel as well.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        view.setVisibility(View.GONE)
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
