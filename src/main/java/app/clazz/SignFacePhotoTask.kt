/*
 * Asks managerService for an upload signature, sending a fixed category and only the photo file's
 * name, so the file need not exist yet. Any exception is logged, shown as a toast and turned into
 * a null result.
 */
package app.clazz

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.user.ImageUploadSignRsp
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.clazz.FaceRecognitionCameraActivity
import java.io.File

suspend fun SignFacePhotoTask(
    activity: FaceRecognitionCameraActivity,
    photoFile: File
): BaseResponse<ImageUploadSignRsp.DataBean>? {
    return try {
        activity.managerService.signFacePhoto(
            "class_league",
            photoFile.name
        )
    } catch (e: Exception) {
        LogUtils.errorWithThrowable(activity.logTag, "signFacePhoto fail==>", e)
        activity.toastShort("上传照片失败")
        null
    }
}
