/*
 * Click handler that forwards any view click to the activity's retry.
 */
package pelvenex.drill

import android.view.View

class RetryClickHandler(
        private val activity: PelveNexDrillCourseActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.retry()
    }
}
