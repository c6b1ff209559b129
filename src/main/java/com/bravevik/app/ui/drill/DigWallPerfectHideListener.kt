/*
 * Hides a Lottie view with INVISIBLE once its animation ends, so the view keeps its layout space.
 * Start, cancel and repeat do nothing, so the view stays visible through every repeat.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** Set a Lottie view visibility to INVISIBLE when its animation ends. */
internal class DigWallPerfectHideListener(private val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }
}
