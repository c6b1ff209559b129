/*
 * Animator listener that hides a Lottie view when an animation ends.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class TaekwondoHitHideListener(val view: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // INVISIBLE keeps the view's layout space; Animator also calls onAnimationEnd after a
        // cancel, so a cancelled animation hides it too.
        view.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
