/*
 * When an animation ends, this listener recounts the activity's progressList for losses and shows
 * the count on the right score switcher.
 */
package pelvenex.drill

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FailCountAnimListener(
        private val activity: PelveNexDrillCourseActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Negative results and 3 count towards the right score
        val failCount = activity.progressList.filter { it < 0 || it == 3 }.size
        // The text is set only on the first run or when the count changes; for example, [1, -1, 3]
        // gives 2.
        if (activity.rightSwitcherIndex == null || activity.rightSwitcherIndex != failCount) {
            activity.rightScoreSwitcher?.setText(failCount.toString())
            activity.rightSwitcherIndex = failCount
        }
    }
}
