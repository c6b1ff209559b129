/*
 * Deletes the "videoupload" folder under the app files root on the IO dispatcher, first passing
 * each entry's video path to deleteRecordVideo. Only when the removal succeeds is the shown size
 * set to "0KB" and a toast shown.
 */
package app.settings

import android.app.Application
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.UploadInfoHelper
import com.bravevik.app.utils.AppCommonUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StorageViewModel.clearDrillRecordVideos() {
    val deleted = withContext(Dispatchers.IO) {
        val application = getApplication<Application>()
        val path = File(AppFileUtils.getFilesRoot(application), "videoupload")
        return@withContext if (path.exists()) {
            path.listFiles()
                .forEach {
                    deleteRecordVideo(application, UploadInfoHelper.getVideoPath(it.absolutePath))
                }
            path.deleteRecursively()
        } else {
            // A missing folder counts as success, so the size still resets.
            true
        }
    }

    if (deleted) {
        drillRecordVideoSize.value = "0KB"
        AppCommonUtils.showToast("本地报告视频已删除")
    }
}
