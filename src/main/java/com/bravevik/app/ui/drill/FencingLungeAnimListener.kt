/*
 * Drives the lunge animation's effect on the activity: the blue image becomes fully opaque when it
 * starts, and the state moves to 2 when it ends.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class FencingLungeAnimListener(private val activity: FencingEpeeLungeActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.apply {
            blueImage.alpha = 1.0f
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls this after a cancel, so the state moves to 2 then as well.
        activity.setState(2)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
