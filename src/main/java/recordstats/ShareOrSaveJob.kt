/*
 * Saves shareFile through saveVideo and shows a toast only when that call returns true.
 */
package recordstats

import com.fenratia.gkid.ui.base.BaseActivity
import app.ui.saveVideo
import java.io.File

suspend fun shareOrSaveJob(activity: BaseActivity, shareFile: File) {
    if (saveVideo(activity, shareFile)) {
        activity.toastShort("视频已保存到相册")
    }
}
