/*
 * Saves the bitmap as a JPEG file at quality 100 under a random UUID name in the photo store's
 * directory. It records the file in savedPhotos and then recycles the bitmap.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import java.io.File
import java.util.UUID

suspend fun DoubleGameCooperatePose.savePhotoCoroutine(bitmap: Bitmap) {
    val photoDir = photoStore().dir
    val photoFile = File(photoDir, "${UUID.randomUUID()}.jpg")
    // use closes the stream even if compress throws; in that case the file is not recorded and the
    // bitmap is not recycled.
    photoFile.outputStream().use { out ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
    }
    savedPhotos.add(photoFile)
    // The bitmap must not be drawn or read after this.
    bitmap.recycle()
}
