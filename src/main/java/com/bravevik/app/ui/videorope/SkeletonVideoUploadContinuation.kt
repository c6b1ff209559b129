/*
 * Turns the activity's intent URI into a local File, uploads it and reports the outcome. A
 * file-scheme URI is used in place. A content-scheme URI is copied into a "temp" folder under the
 * app's external files dir. When a file results, it takes the "drill_video" sign, uploads as
 * video/mp4, and on success posts a SkeletonVideoEvent carrying the video size and the scene paths
 * from rsp, then dismisses the dialog and finishes. With no file, none of that runs.
 */
package com.bravevik.app.ui.videorope

import android.os.Build
import android.os.FileUtils
import com.fenratia.gkid.network.presign.SignBatchRsp
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.upload
import com.bravevik.app.widegt.dialog.ProgressDialog
import okhttp3.MediaType.Companion.toMediaType
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

// Copies the picked video into a local file, uploads it and posts the resulting paths.
suspend fun SkeletonVideoAnalyzeActivity.signBatchUpload(rsp: SignBatchRsp) {
    val uri = intent.data
    // A null URI or null path gives a null file for either scheme.
    val file: File? = uri?.path?.let {
        when {
            uri.scheme.equals("file", false) -> File(it)
            uri.scheme.equals("content", false) -> {
                val resolver = contentResolver
                val result = resolver.query(uri, null, null, null, null)
                result?.use {
                    var inputStream: InputStream? = null
                    var fos: FileOutputStream? = null
                    val tempFile: File
                    try {
                        // An empty cursor yields no file.
                        if (!it.moveToFirst()) return@use null
                        var displayName: String? = null
                        val number = it.getColumnIndex("_display_name")
                        if (!it.isNull(number)) {
                            displayName = it.getString(number)
                        }
                        val sizeIndex = it.getColumnIndex("_size")
                        val size = if (it.isNull(sizeIndex)) {
                            0.toLong()
                        } else {
                            it.getLong(sizeIndex)
                        }
                        inputStream = resolver.openInputStream(uri)
                        val tempDir = File(getExternalFilesDir(null), "temp").apply {
                            if (!exists()) mkdirs()
                        }
                        // File(name).name keeps only the last path segment, so "../clip.mp4"
                        // becomes "clip.mp4"; an empty name, "." or ".." is rejected.
                        val fileName = displayName?.let { name -> File(name).name }
                            ?.takeIf { name -> name.isNotEmpty() && name != "." && name != ".." }
                        // Without a usable display name every copy goes to "default", overwriting
                        // the previous one.
                        tempFile = File(tempDir, fileName ?: "default")
                        // Only a path strictly inside tempDir is accepted; anything else yields no
                        // file.
                        if (!tempFile.canonicalPath.startsWith(tempDir.canonicalPath + File.separator)) {
                            return@use null
                        }
                        fos = FileOutputStream(tempFile)
                        // If the resolver gives no stream, the empty file just created is still
                        // returned.
                        if (inputStream != null) {
                            // FileUtils.copy exists from API 29; older versions use Kotlin's
                            // copyTo.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                FileUtils.copy(inputStream, fos)
                            } else {
                                inputStream.copyTo(fos)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while querying or copying closes both streams quietly and
                        // yields no file.
                        e.printStackTrace()
                        runCatching { fos?.close() }
                        runCatching { inputStream?.close() }
                        return@use null
                    }
                    // After a successful copy, errors while closing are only logged and the file
                    // is still returned.
                    try {
                        fos?.close()
                        inputStream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    tempFile
                }
            }
            else -> null
        }
    }
    if (file != null) {
        val sign = getSign("drill_video")
        // A missing sign passes an empty URL to upload.
        val success = upload(file, sign?.upload_url ?: "", "video/mp4".toMediaType())
        LogUtils.debug("SkeletonVideoAnalyzeAct", "success = $success")
        if (success) {
            // The first scene whose name matches supplies the path, or null if none matches.
            val skeletonPath = rsp.data?.scenes?.find { it?.scene == "drill_skeleton" }?.file_path
            val videoPath = rsp.data?.scenes?.find { it?.scene == "drill_video" }?.file_path
            val size = this.videoSize
            EventBus.getDefault().post(
                SkeletonVideoAnalyzeActivity.SkeletonVideoEvent(
                    canvas_width = size?.width,
                    canvas_height = size?.height,
                    skeleton_file = skeletonPath,
                    video_file = videoPath
                )
            )
            toastShort("处理成功")
        } else {
            toastShort("上传失败")
        }
        // Runs after both success and failure.
        ProgressDialog.dismiss(supportFragmentManager)
        finish()
    }
}
