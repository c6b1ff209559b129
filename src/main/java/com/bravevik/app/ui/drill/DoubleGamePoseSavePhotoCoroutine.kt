/*
 * Writes the bitmap at full quality to a JPEG in the layout cache directory, records the file in
 * cachedPics, then recycles the bitmap. Callers must not use the bitmap after save returns.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import java.io.File
import java.util.UUID

internal class DoubleGamePoseSavePhotoCoroutine(
    private val pose: DoubleGamePose,
    private val bitmap: Bitmap,
) {
    fun save() {
        // A random UUID name keeps repeated saves from overwriting each other.
        val photoFile = File(pose.layoutCache.cacheDir, "${UUID.randomUUID()}.jpg")
        photoFile.outputStream().use { output ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
        pose.cachedPics.add(photoFile)
        bitmap.recycle()
    }
}
