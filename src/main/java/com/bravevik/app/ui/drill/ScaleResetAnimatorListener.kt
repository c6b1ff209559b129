/*
 * When an animation ends, this listener resets the owner's ballView to scale 1 and calls
 * placeAtStart(ballView). The start, cancel and repeat callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class ScaleResetAnimatorListener(private val owner :BallDribblePoundDrill):
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        owner.run {
            ballView.run {
                scaleX = 1f
                scaleY = 1f
                placeAtStart(ballView)
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
