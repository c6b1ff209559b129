/*
 * Copies an already downloaded temp file into shareFile on the IO dispatcher, then hands shareFile
 * to the activity for sharing or saving.
 */
package recordstats

import com.bravevik.app.ui.record.FavPlayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

suspend fun downloadVideoJob(tempFile: File, activity: FavPlayActivity, saveToAlbum: Boolean, shareFile: File) {
    withContext(Dispatchers.IO) {
        FileInputStream(tempFile).use { input ->
            FileOutputStream(shareFile).use { output ->
                input.copyTo(output)
            }
        }
        // This still runs inside withContext(Dispatchers.IO), so the activity's shareFile is
        // called off the main thread.
        activity.shareFile(shareFile, saveToAlbum)
    }
}
