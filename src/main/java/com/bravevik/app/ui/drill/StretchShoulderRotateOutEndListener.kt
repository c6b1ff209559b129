/*
 * When the animation ends, sets the activity to STATE_READY, but only if isDrillStarted is true;
 * otherwise the state is left unchanged. Other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

internal class StretchShoulderRotateOutEndListener(
    private val activity: StretchShoulderRotateOutActivity,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        if (activity.isDrillStarted) {
            activity.state = StretchShoulderRotateOutActivity.STATE_READY
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
