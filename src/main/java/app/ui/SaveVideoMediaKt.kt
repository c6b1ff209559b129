package app.ui

import android.content.ContextWrapper
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.contentValuesOf
import com.fenratia.gkid.utils.MimeTypes
import java.io.File

/**
 * Copies [file] into the system video library under the display name [fileName].
 * Runs blocking file work; callers switch to the IO dispatcher first.
 *
 * @return whether the video was saved.
 */
fun SaveVideoMediaCoroutine(context: ContextWrapper, file: File, fileName: String): Boolean =
    runCatching {
        val values = contentValuesOf(
            MediaStore.Video.Media.DISPLAY_NAME to fileName,
            MediaStore.Video.Media.MIME_TYPE to MimeTypes.getFileType(file.path).mimeType,
            MediaStore.Video.Media.SIZE to file.length()
        )
        val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        // A null uri means the media store created no row, so nothing is written.
        uri ?: return@runCatching false
        context.contentResolver.openOutputStream(uri)?.use { out ->
            file.inputStream().use { it.copyTo(out) }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values1 = contentValuesOf(MediaStore.Video.Media.IS_PENDING to 0)
            context.contentResolver.update(uri, values1, null, null)
        }
        true
    }.getOrElse {
        it.printStackTrace()
        false
    }
