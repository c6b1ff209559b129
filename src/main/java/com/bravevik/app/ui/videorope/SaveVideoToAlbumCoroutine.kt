/*
 * Saves the analysis output video to the device album on the IO dispatcher, then shows one of two
 * toasts depending on the returned flag. launchSaveVideoToAlbum starts it in the lifecycle scope,
 * so the save stops if the screen is destroyed.
 */
package com.bravevik.app.ui.videorope

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.SaveVideoMediaCoroutine

suspend fun SkeletonVideoAnalyzeActivity.SaveVideoToAlbumCoroutine() {
    val videoFile = getOutputFile()
    val fileName = "TTTS_video_${System.currentTimeMillis()}.mp4"
    val needUpload = withContext(Dispatchers.IO) {
        SaveVideoMediaCoroutine(this@SaveVideoToAlbumCoroutine, videoFile, fileName)
    }
    if (needUpload) {
        toastLong("已保存至相册")
    } else {
        toastShort("视频保存失败")
    }
    // This is cleared on failure too, so afterwards a back press finishes without the discard
    // prompt.
    unsaved = false
}

/** Java callers (the permission callback) start the album save in the screen's lifecycle scope. */
fun SkeletonVideoAnalyzeActivity.launchSaveVideoToAlbum() {
    lifecycleScope.launch { SaveVideoToAlbumCoroutine() }
}
