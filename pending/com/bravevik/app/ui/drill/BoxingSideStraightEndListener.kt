/*
 * Advances a boxing drill when an animation finishes; start, repeat and cancel events are ignored.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class BoxingSideStraightEndListener(
    private val activity: BoxingSideStraightActivity
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // The hand-off is skipped once the activity is inactive, so a late animation end cannot
        // start another round.
        if (activity.isActive) {
            // The pending value becomes the current one and is cleared before resetTarget and
            // startNext run.
            activity.hittableBefore = activity.hittableAfter
            activity.hittableAfter = null
            activity.resetTarget()
            activity.startNext()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
