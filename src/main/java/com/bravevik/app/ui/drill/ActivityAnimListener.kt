/*
 * When an animation ends, reveals the activity's QA options once the lifecycle is at least
 * resumed; the start, cancel and repeat callbacks are empty.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import androidx.lifecycle.lifecycleScope

class ActivityAnimListener(private val activity: QaSportsScienceActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
        activity.activity.lifecycleScope.launchWhenResumed { activity.revealQaOptions() }
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {

    }
}
