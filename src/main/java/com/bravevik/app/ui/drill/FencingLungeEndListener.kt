/*
 * Animator listener that acts only on the end callback, handing control back to the fencing
 * activity's state machine.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

/** Fencing lunge: switch to state 1 when the lunge animation ends. */
internal class FencingLungeEndListener(private val activity: FencingEpeeLungeActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: android.animation.Animator) = Unit
    override fun onAnimationCancel(animation: android.animation.Animator) = Unit
    override fun onAnimationRepeat(animation: android.animation.Animator) = Unit
    override fun onAnimationEnd(animation: android.animation.Animator) {
        // Guarded so that a lunge finishing after the drill has stopped leaves the state alone.
        // Cancel has no handler of its own.
        if (activity.isDrillStarted) {
            activity.setState(1)
        }
    }
}
