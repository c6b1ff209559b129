/*
 * Callback for a video restore-status query. When the response succeeds and reports the video
 * archived, it hides the loading bar, shows the info layout and toasts. In every other case
 * nothing changes.
 */
package recordstats

import android.view.View
import com.fenratia.gkid.network.user.UserVideoRestoreStatusRsp
import com.bravevik.app.ui.record.FavPlayActivity
import app.databinding.SocietyVideoBinding

class RestoreStatusHandler(private val activity: FavPlayActivity) : (UserVideoRestoreStatusRsp) -> Unit {

    override fun invoke(rsp: UserVideoRestoreStatusRsp) {
        if (rsp.isSuccess) {
            rsp.data?.let {
                // is_archived is nullable; comparing with true treats null as not archived.
                if (it.is_archived == true) {
                    // The cast requires the activity's binding to be a SocietyVideoBinding; any
                    // other binding type throws ClassCastException here.
                    val videoBinding = activity.binding as SocietyVideoBinding
                    videoBinding.loadingBar.visibility = View.GONE
                    videoBinding.infoLayout.visibility = View.VISIBLE
                    activity.toastShort("正在恢复此视频，请稍后再试")
                }
            }
        }
    }

}
