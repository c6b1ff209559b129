/*
 * Debounced tap handler for watching a replay. While the recorded video URL is null or empty, it
 * toasts that the replay is still being generated. Otherwise it enters the course through
 * LiveEntryUtils.enterLive.
 */
package app.live.action

import android.text.TextUtils
import android.view.View
import com.fenratia.gkid.network.live.CourseDetailRsp
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.ui.live.LiveDetailActivity

class ReplayCheckClick(
    private val detail: CourseDetailRsp.CourseDetail,
    private val activity: LiveDetailActivity
) : DebouncedClickListener() {
    public override fun onNoDoubleClick(view: View) {
        if (TextUtils.isEmpty(detail.record_video_url)) {
            activity.toastShort("正在生成回看课程，请稍后再试")
        } else {
            LiveEntryUtils.enterLive(activity, detail.live_id, activity.intent.getStringExtra("entrance"))
        }
    }
}
