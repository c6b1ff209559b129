/*
 * When the animation ends, it hides the miss view and shows the current target, but only if
 * drillStarted() returns true. Otherwise the end does nothing, and the other callbacks are empty.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.view.View

internal class TaekwondoDefenseAnimatorListener(
    private val defense: TaekwondoTotalDefense
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (defense.drillStarted()) {
            defense.missView.visibility = View.GONE
            defense.showCurrentTarget()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
