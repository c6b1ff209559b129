/*
 * Hides one of two Lottie views depending on how the animation stops: a normal end makes endView
 * invisible, and a cancel makes cancelView invisible.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class KneeLiftYellowHideListener(
    private val endView: LottieAnimationView,
    private val cancelView: LottieAnimationView,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        endView.visibility = View.INVISIBLE
    }

    /**
     * Animator.cancel also calls onAnimationEnd after onAnimationCancel, so a cancel hides both
     * views; INVISIBLE keeps their layout space.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelView.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
