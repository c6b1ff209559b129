/*
 * Sets the Lottie view to GONE when its animation ends. The start, repeat and cancel callbacks do
 * nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class GoneOnAnimationEndListener(
    private val targetView: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        targetView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    override fun onAnimationStart(animator: Animator) {

    }
}
