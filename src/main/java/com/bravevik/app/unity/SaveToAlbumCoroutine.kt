/*
 * Saves a file to the album, through saveVideo when useMediaStore is true and through saveImage
 * otherwise. A short toast is shown only when the save reports success; a failed save shows
 * nothing.
 */
package com.bravevik.app.unity

import app.ui.saveImage
import app.ui.saveVideo
import java.io.File

suspend fun saveToAlbum(useMediaStore: Boolean, activity: UnityUtilsActivity, file:File) {
    val success = if (useMediaStore) {
        saveVideo(activity, file)
    } else {
        saveImage(activity, file)
    }
    if (success) {
        activity.toastShort("已保存到相册!")
    }
}
