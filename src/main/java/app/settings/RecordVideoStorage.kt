package app.settings

import android.content.Context
import android.provider.MediaStore
import app.camera.ByteEncoding
import com.fenratia.gkid.utils.AppFileUtils
import java.io.File

/** Size in bytes of the recorded drill videos kept for upload (files/videoupload). */
internal fun recordVideoSize(context: Context): Long =
    ByteEncoding.directorySize(File(AppFileUtils.getFilesRoot(context), "videoupload"))

/** Decimal units, one digit: 1,234,567 bytes gives "1.2MB", 1,500 gives "1.5KB". */
internal fun formatSize(size: Long): String {
    val m = 1000000L
    return when {
        size >= m -> "${size / m}.${(size % m * 10) / m}MB"
        size >= 1000 -> "${size / 1000}.${(size % 1000 * 10) / 1000}KB"
        size >= 100 -> "0.${size / 100}KB"
        else -> "0KB"
    }
}

/** Deletes one record video file and its media-store row; each step fails on its own. */
internal fun deleteRecordVideo(context: Context, path: String) {
    runCatching { File(path).delete() }
    runCatching {
        context.contentResolver.delete(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Video.Media.DATA + "=?",
            arrayOf(path)
        )
    }
}
