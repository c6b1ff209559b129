package com.bravevik.app.ui.drill

import android.animation.Animator

/**
 * Fencing lunge: when the success animation of the WAIT2 step ends, the drill moves on to the
 * hit step (STATE_WAIT3), whose end (FencingLungeEndListener) starts the next round.
 */
class FencingLungeSuccessAnimListener(private val activity: FencingEpeeLungeActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        // Checked so that a late end callback after the drill stops cannot switch the state.
        if (activity.isDrillStarted) {
            activity.setState(FencingEpeeLungeActivity.STATE_WAIT3)
        }
    }
}
