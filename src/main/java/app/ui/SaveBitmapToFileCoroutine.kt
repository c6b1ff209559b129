/*
 * Compresses a Bitmap into the receiver file on the IO dispatcher, creating missing parent
 * directories and replacing any existing file; any exception yields false.
 */
package app.ui

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将图片[bmp]保存到[file]中。
 */
suspend fun File.saveToFile(
    bmp: Bitmap,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100
): Boolean = withContext(Dispatchers.IO) {
    runCatching {
        // mkdirs creates every missing parent directory.
        if (parentFile?.exists() == false) parentFile?.mkdirs()
        if (exists()) delete()
        val stream = FileOutputStream(this@saveToFile)
        // finally closes the stream even when compress throws, while flush runs only after a
        // successful compress.
        try {
            val result = bmp.compress(format, quality, stream)
            if (result) stream.flush()
            result
        } finally {
            stream.close()
        }
    }.getOrElse { false }
}
