/*
 * Chains animations: when the watched animation ends, or is cancelled and then ends, the
 * activity's playAppearAnimation runs.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class FrogSquatsAnimatorListener(private val activity: FrogSquatsActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        activity.playAppearAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
