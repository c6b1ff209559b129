/*
 * Animator listener that makes the given Lottie view invisible, keeping its layout space, when the
 * animation ends. The cancel, repeat and start events do nothing; because Android also reports an
 * end after a cancel, a cancelled animation still hides the view.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class HideOnAnimationEnd(val view: LottieAnimationView) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
