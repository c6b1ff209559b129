/*
 * Debounced tap handler, used from the detail view, that enters the live course. It passes the
 * live id and the intent's "entrance" extra to LiveEntryUtils.enterLive, which ignores a null id.
 */
package app.live.action

import android.view.View
import com.fenratia.gkid.network.live.CourseDetailRsp
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.ui.live.LiveDetailActivity

class EnterLiveFromDetailClick(
    private val detail: CourseDetailRsp.CourseDetail,
    private val activity: LiveDetailActivity
) : DebouncedClickListener() {
    public override fun onNoDoubleClick(view: View) {
        LiveEntryUtils.enterLive(activity, detail.live_id, activity.intent.getStringExtra("entrance"))
    }
}
