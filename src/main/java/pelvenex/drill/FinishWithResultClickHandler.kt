package pelvenex.drill

import android.view.View

class FinishWithResultClickHandler(
        private val activity: PelveNexDrillCourseActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // isCourseFinished is read at click time, not when the handler is built.
        activity.finishWithResult(activity.isCourseFinished)
    }
}
