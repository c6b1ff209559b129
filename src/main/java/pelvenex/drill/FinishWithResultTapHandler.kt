package pelvenex.drill

import android.view.View

class FinishWithResultTapHandler(
        private val activity: PelveNexDrillCourseActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // isCourseFinished is read at tap time, so later changes still apply.
        activity.finishWithResult(activity.isCourseFinished)
    }
}
