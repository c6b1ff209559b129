/*
 * Listens to a Lottie animation in TaekwondoTotalDefense. When the animation ends while the drill
 * is running, it hides the Lottie view and shows the current target. The other callbacks do
 * nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class TaekwondoDefenseAnimListener(
    val defense: TaekwondoTotalDefense,
    val lottieView: LottieAnimationView
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        if (defense.drillStarted()) {
            lottieView.visibility = View.INVISIBLE
            defense.showCurrentTarget()
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
