/*
 * Animator listener that hides the Lottie view as INVISIBLE, keeping its layout space, once an
 * animation ends; the start, cancel and repeat callbacks are empty.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideAnimViewListenerAlt(private val animView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) { animView.visibility = View.INVISIBLE }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
