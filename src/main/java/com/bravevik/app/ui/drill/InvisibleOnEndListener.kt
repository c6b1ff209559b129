/*
 * Animator listener that sets the given Lottie view INVISIBLE when an animation ends, which keeps
 * its layout space; the start, cancel and repeat callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class InvisibleOnEndListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
