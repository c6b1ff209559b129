/*
 * Frees storage by deleting aged upload files and, when free space on the data partition is low,
 * clearing cache directories. trimCache runs in two phases: it first prunes the "videoupload"
 * folder by age, then checks free bytes and, only if they are at or below the threshold, deletes
 * everything older than now. deleteOlderThan does the recursive work for both phases.
 */
package app.drill3

import android.app.Application
import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.AndroidViewModel
import com.fenratia.gkid.utils.AppFileUtils
import com.bravevik.app.ui.base.WebActivity2
import java.io.File
import java.util.Calendar

class CacheCleanViewModel(app: Application) : AndroidViewModel(app) {
    val app: Application = app

    companion object {
        /**
         * 清理缓存,日期之前的文件，及剩余空间小于保留阈值
         */
        fun trimCache(maxCacheSize: Long, keepDay: Int, context: WebActivity2) {

            //delete  file before date
            val videoPath = File(AppFileUtils.getFilesRoot(context), "videoupload")
            // Two instants are taken: the current time and, when keepDay is positive, a cutoff
            // moved back that many days (keepDay 3 means now minus 3 days); with keepDay 0 the
            // cutoff equals now.
            val calendar = Calendar.getInstance()
            val nowTiMills = calendar.time.time
            if (keepDay > 0) {
                calendar.add(Calendar.DAY_OF_YEAR, -keepDay)
            }
            val keepTimeMills = calendar.time.time
            videoPath.listFiles()?.forEach {
                deleteOlderThan(it, keepTimeMills)
            }
            val dataDir = Environment.getDataDirectory()
            val stat = StatFs(dataDir.path)
            val availableBlocks = stat.availableBytes
            // maxCacheSize is compared with free bytes, not with cache size: with 500 MB free and
            // a 1 GB threshold, the cleanup continues.
            if (availableBlocks > maxCacheSize) {
                return
            }
            if (keepDay > 0) {
                // Second pass; skipped when keepDay is not positive, because the first pass
                // already used the current time.
                videoPath.listFiles()?.forEach {
                    deleteOlderThan(it, nowTiMills)
                }
            }
            context.externalCacheDir?.listFiles()?.forEach {
                deleteOlderThan(it, nowTiMills)
            }
            context.cacheDir?.listFiles()?.forEach {
                deleteOlderThan(it, nowTiMills)
            }
        }

        /**
         * 递归删除超过日期的文件
         */
        fun deleteOlderThan(file: File, time: Long) {
            // A directory modified at or after the cutoff is skipped whole, so old files inside it
            // stay.
            if (file.lastModified() < time) {
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    file.listFiles()?.forEach {
                        deleteOlderThan(it, time)
                    }
                    // The directory is removed only when the recursion emptied it, since deleting
                    // a non-empty directory fails.
                    if ((file.listFiles()?.size ?: 0) == 0) {
                        file.delete()
                    }
                }

            }
        }
    }
}
