/*
 * Sets the watched Lottie view to GONE once its animation ends, so it no longer takes layout
 * space; the start, repeat and cancel callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** Hides the animation view when the animation ends. */
class LottieGoneListener(
    private val view: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

}
