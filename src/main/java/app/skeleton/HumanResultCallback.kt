/*
 * Adapts HumanResultResolver to HumanResult. Every frame is resolved as landscape whatever flag
 * the caller passes, landscape model sizes are copied into DetecterHelper's preview size, and each
 * result goes to the listener when one is set.
 */
package app.skeleton

import android.content.Context
import app.detect.DetecterHelper
import com.fenratia.gsport.human.HumanResult

class HumanResultCallback(context: Context) :
    HumanResultResolver<HumanResult>(context) {

    override fun resolveFrame(
        data: ByteArray,
        width: Int,
        height: Int,
        rotation: Long,
        isLandscape: Boolean,
    ) {
        super.resolveFrame(data, width, height, rotation, true)
    }

    override fun setModelSize(width: Int, height: Int) {
        super.setModelSize(width, height)
        // Only a wider-than-tall size updates the preview: 640x480 is stored, while 480x640 leaves
        // the earlier values.
        if (width > height) {
            DetecterHelper.previewWidth = width
            DetecterHelper.previewHeight = height
        }
    }

    override fun onResult2(result: HumanResult) {
        listener?.onResult(result)
    }

}
