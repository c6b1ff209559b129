/*
 * On the IO dispatcher, removes entries in "videoupload" last modified before a cutoff 14 days
 * ago, then measures what remains and publishes it with a toast. Plain files are deleted directly.
 * Directories first go through deleteRecordVideo with their video path, then are removed
 * recursively.
 */
package app.settings

import android.app.Application
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.UploadInfoHelper
import com.bravevik.app.utils.AppCommonUtils
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StorageViewModel.deleteEarly() {
    val cacheSize = withContext(Dispatchers.IO) {

        val application = getApplication<Application>()
        val path = File(AppFileUtils.getFilesRoot(application), "videoupload")
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -14) // 2周前的日期

        path.listFiles()?.forEach {
            val lastModified = it.lastModified()
            // For example, an entry modified 15 days ago is older than the cutoff and is removed,
            // while one from 13 days ago is kept.
            if (lastModified < calendar.timeInMillis) {
                if (it.isFile) {
                    it.delete()
                } else if (it.isDirectory) {
                    deleteRecordVideo(application, UploadInfoHelper.getVideoPath(it.absolutePath))
                    it.deleteRecursively()
                }
            }
        }
        formatSize(recordVideoSize(application))
    }
    drillRecordVideoSize.value = cacheSize
    AppCommonUtils.showToast("清理完成")
}
