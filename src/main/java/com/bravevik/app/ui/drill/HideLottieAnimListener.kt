/*
 * Hides the given Lottie view with GONE when the observed animation ends, so it stops taking
 * layout space; cancel, repeat and start do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideLottieAnimListener(
    val view: LottieAnimationView
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation also
        // hides the view.
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
        // empty
    }

    override fun onAnimationRepeat(animation: Animator) {
        // empty
    }

    override fun onAnimationStart(animation: Animator) {
        // empty
    }
}
