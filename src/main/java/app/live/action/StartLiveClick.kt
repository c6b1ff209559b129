/*
 * Debounced tap handler that enters the live course only when the task status equals
 * "task_processing". Any other status, null included, shows a toast that the course has not
 * reached its start time.
 */
package app.live.action

import android.view.View
import com.fenratia.gkid.network.live.CourseDetailRsp
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.ui.live.LiveDetailActivity

class StartLiveClick(
    private val detail: CourseDetailRsp.CourseDetail,
    private val activity: LiveDetailActivity
) : DebouncedClickListener() {
    public override fun onNoDoubleClick(view: View) {
        if (detail.task_status == "task_processing") {
            LiveEntryUtils.enterLive(activity, detail.live_id, activity.intent.getStringExtra("entrance"))
        } else {
            activity.toastShort("此课程未到开课时间")
        }
    }
}
