/*
 * Adds a suspend step to the run view model that gets an upload signature from the repository,
 * then uploads the bitmap on the IO dispatcher. After a successful upload it reports the image key
 * under the walking or running tag.
 */
package app.run

import android.graphics.Bitmap
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.run.RunOutsideImageReq
import com.fenratia.gkid.network.run.RunOutsideImageSign
import com.fenratia.gkid.utils.BitmapUploadCoroutine
import com.bravevik.app.ui.run.RunRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上传图片，上传成功后上报图片数据
 */
suspend fun RunLocationViewModel.uploadImage(runRecord: RunRecord, bitmap: Bitmap) {
    // The name is the current milliseconds followed by the user id; for example, milliseconds 123
    // and user 45 give "12345.jpg".
    val fileName = System.currentTimeMillis().toString() + NetworkApi.getInstance().userID + ".jpg"
    //获取图片上传URL
    val fileSign: RunOutsideImageSign = RunRepo.getImageSign(
        runRecord.record_id/*record id*/, fileName/*图片名称*/
    ) ?: return
    // A missing key or URL ends the step quietly, before anything is uploaded.
    if (fileSign.image_key.isNullOrEmpty()) return
    if (fileSign.file_upload_url.isNullOrEmpty()) return
    //上传图片
    val suc = withContext(Dispatchers.IO) {
        BitmapUploadCoroutine(
            fileSign.`content-type`,
            bitmap,
            fileSign.file_upload_url ?: ""
        )()
    }
    // The image is reported only when the upload returned true.
    if (suc) {
        //上报图片数据
        RunRepo.uploadImage(
            RunOutsideImageReq(
                runRecord.record_id, fileSign.image_key ?: "", if (isWalking) {
                    "walking_outdoor_2207"
                } else {
                    "running_outdoor_2207"
                }
            )
        )
    }
}
