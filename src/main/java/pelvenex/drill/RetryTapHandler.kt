/*
 * Tap handler that forwards any view tap to the activity's retry.
 */
package pelvenex.drill

import android.view.View

class RetryTapHandler(
        private val activity: PelveNexDrillCourseActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.retry()
    }
}
