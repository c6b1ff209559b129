/*
 * Animator listener that hides the Lottie view with INVISIBLE when the animation ends, so the view
 * keeps its layout space; start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class Wind2AnimHideListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        view.visibility = View.INVISIBLE
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
