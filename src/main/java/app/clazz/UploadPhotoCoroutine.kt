/*
 * Runs the capture-to-upload flow behind a loading dialog. It crops the photo and requests an
 * upload signature in parallel on the IO dispatcher, then uploads the cropped file to the signed
 * URL. On success it finishes the activity with the file path and fetch URL. Each failure shows a
 * toast and returns early.
 */
package app.clazz

import android.app.Activity
import android.content.Intent
import app.databinding.FaceCameraBinding
import com.fenratia.gkid.ui.base.LoadingDialog
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.loadFileWithModifiedTime
import com.fenratia.gkid.utils.upload
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity
import com.bravevik.app.ui.debug.DebugUtilActivity
import debug.DebugConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType

suspend fun CoroutineScope.UploadPhotoCoroutine(
    activity: FaceRecognitionCameraActivity,
    photoFile: File
) {
    val loadingDialog: LoadingDialog? = LoadingDialog.LoadingDialogProvider.obtain(activity)
    try {
        val outputFile = File(activity.cacheDir, "face_recognition_cropped.jpg")
        val cropDeferred = async(Dispatchers.IO) { CropPhotoTask(activity, photoFile, outputFile) }
        // This can run alongside the crop because it uses only the output file's name, not its
        // contents.
        val uploadSignDeferred = async(Dispatchers.IO) { SignFacePhotoTask(activity, outputFile) }

        val isCropped = cropDeferred.await()
        val uploadSignResponse = uploadSignDeferred.await()
        var imageUploadSignBean = if (isCropped) {
            // In a debug build opened from DebugUtilActivity, the crop is only shown in ivFace.
            // The null result then stops the flow before any upload.
            if (DebugConfig.isDebug() && activity.sourceFrom == DebugUtilActivity::class.java.name) {
                val binding = (activity.binding as FaceCameraBinding)
                binding.ivFace.loadFileWithModifiedTime(outputFile)
                null
            } else uploadSignResponse?.unwrap()
        } else {
            activity.toastShort("保存照片失败")
            return
        }
        imageUploadSignBean ?: return
        val uploadUrl = imageUploadSignBean.file_upload_url
        val fetchUrl = imageUploadSignBean.fetch_url
        val isUploaded = upload(outputFile, uploadUrl, "image/jpeg".toMediaType())
        if (!isUploaded) {
            activity.toastShort("上传照片失败")
            return
        }
        // Without a fetch URL the flow stops silently, with no result set.
        if (fetchUrl == null) return
        activity.toastShort("上传成功")
        delay(1000L)
        val resultIntent = Intent().apply {
            putExtra("file_path", outputFile.absolutePath)
            putExtra("image_url", fetchUrl)
        }
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    } catch (e: Exception) {
        LogUtils.errorWithThrowable(activity.logTag, "uploadStudentPhoto fail==>", e)
        activity.toastShort("保存照片失败")
    } finally {
        // This runs on every exit, including early returns and exceptions, so lastFrameTime is
        // reset to 0 and the dialog is dismissed.
        activity.lastFrameTime.set(0)
        loadingDialog?.dismiss()
    }
}
