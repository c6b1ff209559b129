/*
 * Callable that shows a short toast telling the user this course has ended.
 */
package app.live.action

import com.bravevik.app.ui.live.LiveDetailActivity

class CourseEndedToast(private val activity: LiveDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.toastShort("此课程已结束")
    }
}
