/*
 * Writes a Bitmap as PNG into the shared image collection on the IO dispatcher and names it with a
 * random UUID. A row is inserted first, then the bitmap is compressed into that row's stream, and
 * the row is removed again if writing fails. Any exception is printed and yields false.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.contentValuesOf
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将图片[bmp]以PNG格式保存到系统图片媒体库。
 *
 * @param bmp 图片
 * @return 是否成功保存。
 */
suspend fun Context.saveImage(bmp: Bitmap): Boolean = withContext(Dispatchers.IO) {
    runCatching {
        val values = contentValuesOf(
            MediaStore.Images.Media.DISPLAY_NAME to UUID.randomUUID().toString(),
            MediaStore.Images.Media.MIME_TYPE to "image/png",
            MediaStore.Images.Media.SIZE to bmp.byteCount
        )
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri ?: return@runCatching false
        // A null stream gives null, and null == true is false, so a missing stream counts as a
        // failed write.
        val written = contentResolver.openOutputStream(uri)?.use { out ->
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
        } == true
        if (!written) {
            contentResolver.delete(uri, null, null)
            return@runCatching false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values1 = contentValuesOf(MediaStore.Images.Media.IS_PENDING to 0)
            contentResolver.update(uri, values1, null, null)
        }
        true
    }.getOrElse {
        it.printStackTrace()
        false
    }
}
