/*
 * Error callback for deleting a report video: it shows a retry toast on the activity and logs the
 * throwable's message under the VideoActivity tag.
 */
package recordstats

import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.record.FavPlayActivity

class DeleteReportErrorHandler(private val activity: FavPlayActivity) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        activity.toastShort("删除报告视频失败，请重试!")
        LogUtils.error("VideoActivity", error.message)
    }

}
