/*
 * When the animation ends, this listener marks the activity aligned and launches prepareTempoSwing
 * in the host activity's lifecycle scope.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.lifecycle.lifecycleScope

/**
 * TempoSwingActivity 的动画监听器：动画结束后标记 isAligned，并启动后续协程。
 */
class TempoSwingEndListener(
    private val activity: TempoSwingActivity,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    /**
     * Cancel does nothing here, but Android still calls onAnimationEnd after a cancel, so a
     * cancelled animation also sets isAligned.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.isAligned = true
        // launchWhenResumed suspends the block while the lifecycle is below RESUMED and cancels it
        // on destroy.
        activity.activity.lifecycleScope.launchWhenResumed { activity.prepareTempoSwing() }
    }
}
