package galtaren

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.fenratia.gsport.model.GaltaRenItem
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

/**
 * Sizes and places one Lottie sticker copy once its composition is parsed, the Lottie
 * counterpart of StickerImageLoadListener.
 */
class AnimBuilder(
    private val item: GaltaRenItem,
    private val index: Int,
    private val controller: StickerPreviewController,
    private val view: GaltaRenImageView
) : LottieListener<LottieComposition> {

    override fun onResult(composition: LottieComposition) {
        view.setComposition(composition)
        val bounds = composition.bounds
        val loadWith = item.layout.paramArr[index].width
        val loadHeight = item.layout.paramArr[index].height
        val scale = item.layout.paramArr[index].scale
        // As for images: a param width or height of 0 means the composition's own size, and
        // either value goes through toPixels and is then multiplied by scale.
        val drawableWidth = (if (loadWith == 0f) controller.toPixels(bounds.width().toFloat()) else controller.toPixels(loadWith)) * scale
        val drawableHeight = (if (loadHeight == 0f) controller.toPixels(bounds.height().toFloat()) else controller.toPixels(loadHeight)) * scale
        controller.layoutSticker(item.layout, view, index, drawableWidth.toInt(), drawableHeight.toInt())
        controller.onLottieReady(view)
    }
}
