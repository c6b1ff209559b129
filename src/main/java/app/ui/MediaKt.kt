/*
 * Copies a local image or video file into the shared media store on the IO dispatcher. Each
 * function inserts a metadata row, streams the file's bytes into the returned URI, and on Android
 * Q and later clears the pending flag. A null URI or any thrown exception yields false; otherwise
 * the result is true.
 */
package app.ui

import android.content.ContextWrapper
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.contentValuesOf
import com.fenratia.gkid.utils.MimeTypes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将[file]保存到系统图片媒体库。
 *
 * @param context 当前上下文环境
 * @param file 要保存的文件对象
 * @return 是否成功保存。
 */
suspend fun saveImage(context: ContextWrapper, file: File): Boolean = withContext(Dispatchers.IO) {
    runCatching {
        val values = contentValuesOf(
            MediaStore.Images.Media.DISPLAY_NAME to file.name,
            MediaStore.Images.Media.MIME_TYPE to MimeTypes.getFileType(file.path).mimeType,
            MediaStore.Images.Media.SIZE to file.length()
        )
        // insert returns null when the row could not be created, which ends the block with false
        // at the next line.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri ?: return@runCatching false
        // use closes both streams even if the copy throws, and the exception then reaches
        // getOrElse.
        context.contentResolver.openOutputStream(uri)?.use { out ->
            file.inputStream().use { it.copyTo(out) }
        }
        // The IS_PENDING column exists only from API 29, so older releases skip this update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values1 = contentValuesOf(MediaStore.Images.Media.IS_PENDING to 0)
            context.contentResolver.update(uri, values1, null, null)
        }
        true
    }.getOrElse {
        it.printStackTrace()
        false
    }
}

/**
 * 将[file]保存到系统视频媒体库。
 *
 * @param context 当前上下文环境
 * @param file 要保存的文件对象
 * @return 是否成功保存。
 */
suspend fun saveVideo(context: ContextWrapper, file: File): Boolean = withContext(Dispatchers.IO) {
    runCatching {
        val values = contentValuesOf(
            MediaStore.Video.Media.DISPLAY_NAME to (file.name ?: "video_${System.currentTimeMillis()}"),
            MediaStore.Video.Media.MIME_TYPE to MimeTypes.getFileType(file.path).mimeType,
            MediaStore.Video.Media.SIZE to file.length()
        )
        // Same insert, copy and pending-flag sequence as saveImage, but it targets the video
        // collection.
        val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        uri ?: return@runCatching false
        context.contentResolver.openOutputStream(uri)?.use { out ->
            file.inputStream().use { it.copyTo(out) }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values1 = contentValuesOf(MediaStore.Images.Media.IS_PENDING to 0)
            context.contentResolver.update(uri, values1, null, null)
        }
        true
    }.getOrElse {
        it.printStackTrace()
        false
    }
}
