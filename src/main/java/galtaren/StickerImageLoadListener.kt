/*
 * Sizes a sticker view once Glide has decoded its drawable. One listener is created per sticker
 * slot with the item, the slot index and the controller. It reads that slot's layout parameters
 * and passes the computed pixel size to the controller's layoutSticker. Load failures are only
 * logged.
 */
package galtaren

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.model.GaltaRenItem
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

class StickerImageLoadListener(
    private val item: GaltaRenItem,
    private val index: Int,
    private val controller: StickerPreviewController, private val view: GaltaRenImageView
) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val bitmap = resource
        val loadWith = item.layout.paramArr[index].width
        val loadHeight = item.layout.paramArr[index].height
        val scale = item.layout.paramArr[index].scale
        // A configured width of 0f means the drawable's own intrinsic width is used. For example,
        // intrinsic width 100, with toPixels(100f) returning 250 and scale 1.2, gives 300. toInt
        // truncates the result below.
        val drawableWidth = (if (loadWith == 0f) controller.toPixels(bitmap.intrinsicWidth.toFloat()) else controller.toPixels(loadWith)) * scale
        val drawableHeight = (if (loadHeight == 0f) controller.toPixels(bitmap.intrinsicHeight.toFloat()) else controller.toPixels(loadHeight)) * scale
        // layoutSticker picks the view size, constraints and position from these pixel values.
        controller.layoutSticker(item.layout, view, index, drawableWidth.toInt(), drawableHeight.toInt())
        // Returning false lets Glide go on and put the drawable into the target view.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        LogUtils.exception("glide failure", e)
        // Returning false keeps Glide's default failure handling for the target.
        return false
    }


}
