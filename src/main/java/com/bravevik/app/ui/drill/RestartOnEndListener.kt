package com.bravevik.app.ui.drill

import android.animation.Animator

/**
 * Calls the host's playIndicatorAnimation each time the observed animation ends, including after a
 * cancel, since Android reports end after cancel; the other callbacks do nothing.
 */
class RestartOnEndListener(
    val host: ScaleDrillActivity
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        host.playIndicatorAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
        // empty
    }

    override fun onAnimationRepeat(animation: Animator) {
        // empty
    }

    override fun onAnimationStart(animation: Animator) {
        // empty
    }
}
