/*
 * Sets the activity's awaitingHit flag when the watched animation ends. Start, cancel and repeat
 * do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class SpeedSkatingAnimatorListener(private val activity: SnowSportSpeedSkatingTouchActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        activity.awaitingHit = true
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
