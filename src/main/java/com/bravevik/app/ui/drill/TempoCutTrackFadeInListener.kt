/*
 * pendingReady stays false while the animation runs and turns true at its end. Because Android
 * calls onAnimationEnd after a cancel, a cancelled run also sets it true.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator

class TempoCutTrackFadeInListener(private val activity: TempoCutActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        activity.pendingReady = true
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        activity.pendingReady = false
    }
}
