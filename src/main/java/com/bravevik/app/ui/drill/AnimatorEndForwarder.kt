/*
 * Animator listener that calls the callback with the Animator only when an animation ends. Start,
 * cancel and repeat events do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class AnimatorEndForwarder(private val callback: (Animator) -> Unit): Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            callback(animation)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
}
