/*
 * Callable that shows a short toast saying the course has not reached its start time.
 */
package app.live.action

import com.bravevik.app.ui.live.LiveDetailActivity

class NotStartedToast(private val activity: LiveDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.toastShort("此课程未到开课时间")
    }
}
