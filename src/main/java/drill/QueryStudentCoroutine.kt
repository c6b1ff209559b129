/*
 * Identifies students in a class from a photo. It first requests a signed upload target, then
 * uploads the JPEG, then sends the returned fetch URL with the class id to the face query. The
 * result data goes to the callback. The progress bar is shown at the start and hidden in finally,
 * so every return and exception clears it. Failures show an error view instead of calling the
 * callback.
 */
package drill

import androidx.core.view.isVisible
import com.fenratia.gkid.network.manager.StudentFaceListRsp
import com.fenratia.gkid.network.manager.StudentFaceQueryReq
import com.fenratia.gkid.utils.upload
import okhttp3.MediaType.Companion.toMediaType
import java.io.File

internal suspend fun DrillPlayerDialog.queryStudent(
    file: File,
    classId: String,
    onFaceListLoaded: (StudentFaceListRsp) -> Unit
) {
    binding.progressBar.isVisible = true

    try {
        val uploadResp = managerService.signFacePhoto("class_league", file.name)
        val uploadSign = uploadResp.data
        if (uploadSign == null) {
            showErrorView("服务异常", uploadResp.msg ?: "上传用户照片失败")
            return
        }

        val uploaded = upload(
            file, uploadSign.file_upload_url, "image/jpeg".toMediaType()
        )

        // A failed upload shows an error and returns; a successful upload whose fetch_url is null
        // returns without showing any error.
        val url: String = (if (uploaded) {
            uploadSign.fetch_url
        } else {
            showErrorView("服务异常", "上传用户照片失败")
            null
        }) ?: return

        val resp = managerService.queryStudentByFace(StudentFaceQueryReq(url, classId))
        // A null response ends with only the progress bar being hidden, and no error view is
        // shown.
        if (resp != null) {
            val data = resp.data
            if (data != null) {
                onFaceListLoaded(data)
            } else {
                showErrorView("服务异常", resp.msg)
            }
        }
    } catch (e: Exception) {
        showErrorView("服务异常", e.message)
    } finally {
        binding.progressBar.isVisible = false
    }
}
