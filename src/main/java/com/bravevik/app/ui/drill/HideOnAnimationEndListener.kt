/*
 * Listener that makes the Lottie view invisible when its animation ends. Start, cancel and repeat
 * leave the view alone, and INVISIBLE keeps its layout space, unlike GONE.
 */
package com.bravevik.app.ui.drill

import com.airbnb.lottie.LottieAnimationView

class HideOnAnimationEndListener(
    private val view: LottieAnimationView
) : android.animation.Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) = Unit

    override fun onAnimationEnd(animation: android.animation.Animator) {
        view.visibility = android.view.View.INVISIBLE
    }

    override fun onAnimationCancel(animation: android.animation.Animator) = Unit

    override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
}
