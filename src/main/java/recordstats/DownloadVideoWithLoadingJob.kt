/*
 * Downloads the activity's url straight into shareFile while a loading dialog is shown. It then
 * dismisses the dialog and passes the file to the activity's shareFile.
 */
package recordstats

import com.fenratia.gkid.ui.base.LoadingDialogFragment
import com.fenratia.gkid.utils.downloadToPath
import com.bravevik.app.ui.record.FavPlayActivity
import app.ui.showDialogSafely
import java.io.File

suspend fun downloadVideoWithLoadingJob(activity: FavPlayActivity, shareFile: File, saveToAlbum: Boolean) {
    val fragment = LoadingDialogFragment()
    val manager = activity.supportFragmentManager
    fragment.showDialogSafely(manager, "loading")
    val url = activity.url
    val absolutePath = shareFile.absolutePath
    downloadToPath(url, absolutePath)
    // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
    // instance state.
    fragment.dismissAllowingStateLoss()
    activity.shareFile(shareFile, saveToAlbum)
}
