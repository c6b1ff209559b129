/*
 * Hides a Lottie view once its animation ends normally. Cancel and repeat events leave the view as
 * it is.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class LottieHideListener(private val view: LottieAnimationView) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE keeps the view's layout space. On Android this also runs after a cancel.
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
