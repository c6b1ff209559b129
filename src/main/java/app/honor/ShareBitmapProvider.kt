/*
 * Snapshots the medal detail content into ShareData, returning null until the content view has
 * been laid out.
 */
package app.honor

import android.graphics.Bitmap
import com.bravevik.app.ui.honor.MedalDetailActivity
import com.bravevik.app.widegt.ShareData
import com.fenratia.gkid.utils.BitmapUtils

class ShareBitmapProvider(private val activity: MedalDetailActivity) : () -> ShareData? {
    override fun invoke(): ShareData? {
        val targetWidth = 720
        val shareBitmap = if (activity.binding.contentLayout.isLaidOut) {
            var bitmap = BitmapUtils.viewToBitmap(activity.binding.contentLayout, Bitmap.Config.RGB_565)
            // Only wider bitmaps shrink, keeping aspect ratio: 1080×1920 becomes 720×1280, since
            // 1920*720/1080 = 1280.
            if (bitmap.width > targetWidth) {
                bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, bitmap.height * targetWidth / bitmap.width, true)
            }
            bitmap
        } else null
        return shareBitmap?.let { 
            ShareData(          bitmap = it,
        )
        }
    }
}
