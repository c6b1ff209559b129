/*
 * An animator listener that sets the activity's helmetScaleEnabled flag to true when its animation
 * ends; start, cancel and repeat do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

internal class SkatingReadyListener(
    private val activity: SnowSportSpeedSkatingSquatActivity,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        activity.helmetScaleEnabled = true
    }

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
