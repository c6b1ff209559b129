/*
 * Snapshots the pose's mCameraPaper as an ARGB_8888 bitmap on the calling thread, then launches an
 * IO coroutine in the activity's lifecycle scope to save that bitmap. The argument must be a
 * Number; its value is ignored.
 */
package com.bravevik.app.ui.drill

import android.graphics.Bitmap
import com.fenratia.gkid.utils.BitmapUtils
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/** Captures mCameraPaper as a bitmap and hands it to a background coroutine. */
class DoublePoseCameraCapture(
    private val pose: DoubleGamePose
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(_this_pose: Any) {
        _this_pose as Number
        val bitmap = BitmapUtils.toBitmap(pose.mCameraPaper, Bitmap.Config.ARGB_8888)
        pose.activity.lifecycleScope.launch(Dispatchers.IO) {
            DoubleGamePoseSavePhotoCoroutine(pose, bitmap).save()
        }
    }
}
