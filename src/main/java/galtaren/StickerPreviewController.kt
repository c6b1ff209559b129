/*
 * Drives the sticker preview overlay. It owns the sticker sheet's adapter and turns a chosen
 * sticker item into one view per layout slot inside clStickerPreview, then positions those views.
 * PNG and GIF stickers load through Glide, and StickerImageLoadListener calls back into
 * layoutSticker once the drawable size is known. Lottie stickers are read from a cache folder
 * under filesDir, or downloaded when that folder holds no content yet. restoreLastSticker
 * reselects the sticker id saved in preferences and shows it, and group stickers need
 * stickerConfig set first to resolve their member ids.
 */
package galtaren

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.BitmapFactory
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.geometry.AppUtils
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gkid.utils.downloadIntoDir
import com.fenratia.gsport.model.GaltaRenConfig
import com.fenratia.gsport.model.GaltaRenFileType
import com.fenratia.gsport.model.GaltaRenItem
import com.fenratia.gsport.model.GaltaRenLayout
import com.fenratia.gsport.model.LayoutParamType
import com.fenratia.gsport.model.LayoutType
import com.fenratia.gsport.model.StickerType
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.fenratia.gsportuibase.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import kotlin.math.min

class StickerPreviewController(
    internal val activity: DelegatingActivity,
    private val playingType: String,
    internal val clStickerPreview: ConstraintLayout,
    private val clStickerSheet: ConstraintLayout,
    @JvmField val clDrillLottieBg: ConstraintLayout,
    @JvmField val clDrillBg: ConstraintLayout,
    val onClose: () -> Unit,
    private val screenHeight: () -> Int,
    private val screenWidth: () -> Int,
    val toPixels: (Float) -> Int,
    internal val onLottieReady: (LottieAnimationView) -> Unit,
    internal val drillName: String,
    internal val onStickersChanged: (Boolean) -> Unit
) {

    /**
     * Source of the full item list that showSticker searches for a group's member ids. While it is
     * null, group stickers show nothing.
     */
    var stickerConfig: GaltaRenConfig? = null

    /** The activity as the lifecycle that Java callers launch loadData in (RunDrillActivity). */
    @JvmField
    val lifecycleOwner: LifecycleOwner = activity

    internal val scope = Mutex()

    /**
     * Computed on first access only, as 0.673 of the screen height at that moment, and then handed
     * to every sticker view.
     */
    private val standardHeight = lazy {
        screenHeight() * 0.673f
    }

    internal val stickerAdapter: StickerAdapter =
        StickerAdapter(
            GaltaRenSelectionHandler(this)
        )

    companion object {
        // True only when playingType is "running" and the lane info's ar_stickers list is non-null
        // and non-empty. A null lane info or list gives false.
        fun hasArStickers(controller: StickerPreviewController): Boolean {
            return if (controller.playingType == "running") {
                val networkApi = NetworkApi.getInstance()
                networkApi.laneInfo?.ar_stickers?.run { size > 0 } ?: false
            } else {
                false
            }
        }

        // Indexed by a layout parameter's skeIndex and multiplied by the screen width in
        // layoutSticker, so skeIndex must be 0 to 14. ySkeletonRatios is used the same way with
        // the screen height.
        val xSkeletonRatios = arrayOf(
            0.5f, 0.5f, 0.391f, 0.609f, 0.311f, 0.689f, 0.201f, 0.799f, 0.428f, 0.572f, 0.404f, 0.596f, 0.214f, 0.786f, 0.5f
        )

        val ySkeletonRatios = arrayOf(
            0.176f, 0.293f, 0.319f, 0.319f, 0.452f, 0.452f,
            0.570f, 0.570f, 0.590f, 0.590f, 0.695f, 0.695f, 0.849f, 0.849f, 0.5f
        )
    }

    init {
        // Both views must exist in clStickerSheet, or findViewById returns null and this throws
        // during construction.
        clStickerSheet.findViewById<RecyclerView>(R.id.rv_stickers).setAdapter(stickerAdapter)
        clStickerSheet.findViewById<ImageView>(R.id.iv_close_sticker).setOnClickListener {
            onClose.invoke()
        }
    }

    internal val versionParts = AppUtils.versionName.split(".")

    /**
     * Each call adds new views to clStickerPreview. Group member ids with no matching item in
     * stickerConfig are skipped without notice.
     */
    fun showSticker(item: GaltaRenItem) {
        clStickerPreview.visibility = View.VISIBLE
        if (item.type == StickerType.GROUP.type) {
            item.groupItems.forEach {
                stickerConfig?.items
                    ?.firstOrNull { sticker -> it == sticker.id }
                    ?.let { sticker -> loadSticker(sticker) }

            }
        } else {
            loadSticker(item)
        }
    }

    /**
     * File types other than Lottie, GIF and PNG add nothing.
     */
    fun loadSticker(item: GaltaRenItem) {
        when (item.files.type) {
            GaltaRenFileType.LOTTIE.type -> {
                val stickerRoot = File(activity.filesDir, "ar_sticker")
                // If the shared ar_sticker root is missing, the Lottie sticker is neither shown
                // nor downloaded.
                if (!stickerRoot.exists()) return
                val lottieCacheDir = File(stickerRoot, item.files.getLottieCacheKey())
                if (!lottieCacheDir.exists()) {
                    lottieCacheDir.mkdir()
                }
                loadLottieSticker(lottieCacheDir, item)
            }
            GaltaRenFileType.GIF.type,
            GaltaRenFileType.PNG.type -> {
                // One view per slot, capped by both maxCount and the number of layout params. For
                // example, maxCount 5 with 3 params gives slots 0 to 2, so paramArr[index] stays
                // in range in the listener.
                val stickerCount = min(item.layout.maxCount, item.layout.paramArr.size)
                for (index in 0 until stickerCount) {
                    val imageView = GaltaRenImageView(activity)
                    imageView.sticker = item
                    imageView.index = index
                    imageView.standardHeight = standardHeight.value
                    clStickerPreview.addView(imageView)
                    // Loading at original size keeps the intrinsic dimensions that
                    // StickerImageLoadListener turns into the view size.
                    Glide.with(imageView).load(item.files.url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .listener(
                            StickerImageLoadListener(item, index, this, imageView)
                        )
                        .into(imageView)
                }
            }
        }
    }

    /**
     * The cache dir is expected to hold one subfolder containing the animation JSON and,
     * optionally, an images subfolder. If no subfolder is found, the resource is downloaded
     * instead of shown.
     */
    fun loadLottieSticker(lottieCacheDir: File, item: GaltaRenItem) {
        //  initialize images
        val folders = lottieCacheDir.listFiles()?.find { it.isDirectory }
        if (folders != null) {
            val dataFile = folders.listFiles()?.let {
                it.firstOrNull { file -> file.name.endsWith(".json") }
            }
            // The folder listing is read a second time here, and the first nested directory is
            // taken as the image asset source.
            val imagesFolder = folders.listFiles()?.firstOrNull { it.isDirectory }

            val stickerCount = min(item.layout.maxCount, item.layout.paramArr.size)
            for (index in 0 until stickerCount) {
                val lottieView = GaltaRenImageView(activity)
                if (imagesFolder != null && imagesFolder.exists()) {
                    // Lottie asks this delegate for each image asset by file name, and it decodes
                    // the file from the images folder.
                    lottieView.setImageAssetDelegate(ImageAssetDelegate { asset ->
                        BitmapFactory.decodeFile(File(imagesFolder, asset.fileName).absolutePath)
                    })
                }
                lottieView.sticker = item
                lottieView.index = index
                lottieView.standardHeight = standardHeight.value
                lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Resetting progress leaves the view on its first frame after a playback
                        // finishes.
                        lottieView.progress = 0f
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                clStickerPreview.addView(lottieView)
                // A new stream is opened for each slot, and all slots parse under the same cache
                // key. AnimBuilder receives each parsed composition for its slot.
                if (dataFile != null && dataFile.exists()) {
                    val stream = FileInputStream(dataFile)
                    LottieCompositionFactory.fromJsonInputStream(stream, item.files.getLottieCacheKey())
                        // parse failures are ignored
                        .addFailureListener { }
                        .addListener(
                            AnimBuilder(item, index, this, lottieView)
                        )
                }
            }
        } else {
            // Only downloadLottieResource runs here. Nothing in this method shows the sticker once
            // the download finishes.
            activity.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    downloadLottieResource(item, lottieCacheDir)
                }
            }
        }
        //  initialize audio
        val soundUrl = item.files.soundUrl
        if (soundUrl.isNotBlank()) {
            // The audio file is named after the last path segment of its URL. For example,
            // ".../a/b/click.mp3" becomes click.mp3 inside the cache dir.
            val soundUrlPart = soundUrl.substringAfterLast(File.separator)
            val audioFile = File(lottieCacheDir, soundUrlPart)
            // The sound is downloaded only when it is not already cached. The download runs
            // whether or not the animation itself was found.
            if (!audioFile.exists()) {
                activity.lifecycleScope.launch {
                    downloadIntoDir(soundUrl, lottieCacheDir.absolutePath)
                }
            }
        }
    }

    /**
     * Reads the saved sticker id, moves the adapter selection to it, reports whether a non-default
     * sticker is active, and shows it.
     */
    fun restoreLastSticker() {
        val stickers = stickerAdapter
        val reusedSticker = PrefsUtil.getString(activity, "last_sticker_id", "")!!
        if (reusedSticker.isNotBlank()) {
            // indexOfFirst returns -1 for an unknown id, which the next step turns into position
            // 0.
            stickers.selectedPosition = stickers.currentList.indexOfFirst { it.id == reusedSticker }
            if (stickers.selectedPosition == -1) {
                stickers.selectedPosition = 0
            }
            // Position 0 is not refreshed here, and it also counts as "no sticker" for
            // onStickersChanged below.
            if (stickers.selectedPosition != 0) {
                stickers.notifyItemChanged(stickers.selectedPosition)
            }
        }
        onStickersChanged(stickers.selectedPosition != 0)
        // Only an id that is present in the adapter's current list leads to showSticker.
        stickers.currentList.firstOrNull { it.id ==  reusedSticker}?.let { sticker ->

            showSticker(sticker)
        }
    }

    fun animateSheetIn() {
        // Moves the sheet from its laid-out position down by its own height over 300 ms. If the
        // sheet has not been measured yet, its height is 0 and nothing visibly moves.
        val animator = ObjectAnimator.ofFloat(
            clStickerSheet,
            View.TRANSLATION_Y,
            0f,
            clStickerSheet.height.toFloat()
        ).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        animator.start()
    }

    /**
     * DRAG and AUTO views take the drawable's pixel size, and other layout types fill the parent.
     * DRAG views are centred with a stepped start margin and given drag bounds. AUTO views are
     * centred on a ratio or a skeleton point.
     */
    fun layoutSticker(
        layout: GaltaRenLayout,
        imageView: GaltaRenImageView,
        index: Int,
        drawableWidth: Int,
        drawableHeight: Int
    ) {
        val viewWith =
            if (layout.type == LayoutType.DRAG.type || layout.type == LayoutType.AUTO.type) {
                drawableWidth
            } else {
                ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        val viewHeight =
            if (layout.type == LayoutType.DRAG.type || layout.type == LayoutType.AUTO.type) {
                drawableHeight
            } else {
                ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        val lp = ConstraintLayout.LayoutParams(viewWith, viewHeight).apply {
            if (layout.type == LayoutType.DRAG.type) {
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                // Each extra slot shifts right by 10 dp, so slot 2 gets a 20 dp start margin.
                marginStart = DensityUtils.dpToPx(activity, 10f) * index
            }
        }
        imageView.layoutParams = lp
        if (layout.type == LayoutType.DRAG.type) {
            imageView.minX = 0f
            imageView.maxX = screenWidth().toFloat()
            // The top 80 dp of the screen stays outside the drag area.
            imageView.minY = DensityUtils.dpToPx(activity, 80f).toFloat()
            imageView.maxY = screenHeight().toFloat()
        }
        if (layout.type == LayoutType.AUTO.type) {
            // index must be within paramArr, and loadSticker's slot cap keeps it there.
            val param = layout.paramArr[index]
            val x = param.x
            // drawableWidth / 2 is integer division. With screen width 1080, ratio 0.5 and width
            // 301, x = 540 - 150 = 390, so the view's centre sits near the ratio point. An unknown
            // type puts the view at 0.
            imageView.x = if (x.type == LayoutParamType.RATIO.type) {
                screenWidth() * x.ratio - drawableWidth / 2
            } else if (x.type == LayoutParamType.SKE.type) {
                (xSkeletonRatios[x.skeIndex] * screenWidth().toFloat()) - drawableWidth / 2
            } else {
                0f
            }
            // Mirrors the x rule with the screen height, ySkeletonRatios and drawableHeight. For
            // example, height 2000, ratio 0.25 and drawable height 200 give y = 500 - 100 = 400.
            val y = param.y.run {
                when {
                    type == LayoutParamType.RATIO.type -> {
                        screenHeight() * ratio - drawableHeight / 2
                    }
                    type == LayoutParamType.SKE.type -> {
                        (ySkeletonRatios[skeIndex] * screenHeight().toFloat()) - drawableHeight / 2
                    }
                    else -> {
                        0f
                    }
                }
            }
            imageView.y = y
            LogUtils.debug("position", "x:${imageView.x},y:${imageView.y},with:$drawableWidth,height:$drawableHeight")
        }
    }
}
