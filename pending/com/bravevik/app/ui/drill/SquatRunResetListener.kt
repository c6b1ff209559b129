/*
 * Animator listener that puts the squat controller back into the Run state when the animation ends
 * or is cancelled; start and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class SquatRunResetListener(
    private val controller: SquatParkourActivity.SquatController
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) {
        controller.setState(SquatParkourActivity.SquatState.Run)
    }

    override fun onAnimationEnd(animation: Animator) {
        controller.setState(SquatParkourActivity.SquatState.Run)
    }

    override fun onAnimationRepeat(animation: Animator) = Unit
}
