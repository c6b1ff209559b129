/*
 * Adapts a plain function to Animator.AnimatorListener. Only the end event is forwarded, with the
 * finished animator passed to the callback; start, cancel and repeat are ignored.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class AnimEndForwarder(
    private val callback: (Animator) -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        callback(animation)
    }

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
