/*
 * When the animation ends, launches starfishJumpCoroutine in the lifecycle scope with
 * launchWhenResumed, so it runs only while the activity is resumed. The resulting Job is kept in
 * pendingJob. The other callbacks do nothing.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.lifecycle.lifecycleScope

class StarfishJumpAnimListener(private val activity: StarfishJumpActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.pendingJob = activity.activity.lifecycleScope.launchWhenResumed {
            activity.starfishJumpCoroutine()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
