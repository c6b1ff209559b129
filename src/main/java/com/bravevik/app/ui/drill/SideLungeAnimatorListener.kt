/*
 * Flips the activity's fill flag whenever an animation ends, but only once the drill has started;
 * start, repeat and cancel do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class SideLungeAnimatorListener(private val activity: SideLungeActActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        if (activity.isDrillStarted) {
            // Repeats don't trigger this, so a repeating animation toggles the flag only when it
            // finally ends.
            activity.fillEnabled = !activity.fillEnabled
        }
    }
}
