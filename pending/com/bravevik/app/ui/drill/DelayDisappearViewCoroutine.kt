/*
 * After waiting the activity's disappearDelay, hands any pending view to the disappear animator,
 * then displays the queued view if there is one.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal class DelayDisappearViewCoroutine(private val activity: BoxingSideStraightActivity) {
    suspend operator fun invoke() {
        delay(activity.disappearDelay)
        val target = activity.pendingDisappearView
        if (target != null) {
            activity.disappearingView = target
            // Clearing the pending slot means a later run does not animate the same view a second
            // time.
            activity.pendingDisappearView = null
            activity.disappearAnimator.target = target
            activity.disappearAnimator.start()
        }

        val animationView = activity.queuedView
        if (animationView != null) {
            activity.displayView(animationView)
        }
    }
}
