/*
 * Dialog that shows a two-page pager of run-share images, built from the distance, time and
 * calories in its arguments, with a row of page indicators kept in step with the pager. Picking a
 * picture goes through a chooser and an activity result. Request codes 1 and 2 send the image to
 * UCrop, and the crop result is drawn into the first page's background. Sharing captures the
 * current page as a bitmap and hands it to the share view as ShareData. Back and outside touches
 * do not close the dialog; only the cancel listener or a click on the background image does.
 */
package app.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.navigation.GeneralUtils
import androidx.viewpager.widget.ViewPager
import app.databinding.ShareGalleryBinding
import app.dispatch.CallbackDispatcher
import app.callbacks2.ActionHandler
import chooser.ChooserHelper
import app.ui.ViewUtils
import com.fenratia.gkid.utils.BitmapUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenratia.gkid.ui.base.BindingDialogFragment
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.StatusBarUtils
import com.bravevik.app.App
import com.bravevik.app.R
import com.bravevik.app.widegt.ShareData
import com.yalantis.ucrop.UCrop
import java.io.File

class ShareImageDialogFragment : BindingDialogFragment<ShareGalleryBinding>() {

    companion object {
        const val DEFAULT_PAGE = 0
        /**
         * Builds an indicator list the same size as the input with only the entry at page set to
         * true. For page 1 and two entries it gives [false, true], and an out-of-range page gives
         * all false.
         */
        fun buildSelection(page: Int, size: List<Boolean>): List<Boolean> {
            return size.mapIndexed { index, _ -> page == index }
        }
    }

    var distance = 0f
    var time = 0
    var kcal = 0
    /**
     * Index of the selected pager page, read by the share listener to pick which page to capture.
     */
    var currentPage = DEFAULT_PAGE
    var adapter: ImagePagerAdapter? = null

    private val listAdapter = SelectionAdapter()

    /**
     * Content URI for the cache file share/run_share.jpg, served through the app's FileProvider
     * with authority packageName.provider. It is the crop source when a result for request 1 or 2
     * carries no data URI.
     */
    @JvmField val cacheUri: Uri = run {
        val cachePath = AppFileUtils.createCachePath(
            App.context,
            "share",
            "run_share.jpg"
        )
        FileProvider.getUriForFile(
            App.context, "${App.context.packageName}.provider", File(
                cachePath
            )
        )
    }

    @Suppress("DEPRECATION")
    private val sourceUri: Uri = run {
        val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path,
                "run_rope_crop.jpg"
            )
        } else {
            File(
                AppFileUtils.createCachePath(
                    App.context,
                    "share",
                    "run_rope_crop.jpg"
                )
            )
        }
        Uri.fromFile(file)
    }


    override fun findViews(rootView: View) {
        super.findViews(rootView)

        // The AndroidX result registry refuses registrations once the fragment is started, so this
        // must stay in view setup. Results go to a CallbackDispatcher bound to this fragment.
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            @Suppress("UNCHECKED_CAST") (CallbackDispatcher(this, 4) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>)
        )

        binding.apply {
            // The adapter takes time, distance and kcal as they are now, so initData must have
            // filled them before this runs. Its click action opens the chooser with an
            // ActionHandler that launches through the launcher registered above.
            pager.adapter = ImagePagerAdapter({
                ChooserHelper.show(
                    requireContext(),
                    ActionHandler(
                        14,
                        launcher,
                        this@ShareImageDialogFragment
                    )
                )
            }, time, distance, kcal).apply {
                adapter = this
            }
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Rebuilds the indicator list from the current one, so its size is kept and only
                // the new page is marked.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    listAdapter.submitList(
                        buildSelection(currentPage, listAdapter.currentList)
                    )
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            backgroundImage.also { v ->
                val height = StatusBarUtils.getStatusBarHeight(requireContext())
                // Top margin is 12dp plus the status bar height, which places the background image
                // below the status bar.
                ViewUtils.setMarginsDefault(
                    v,
                    top = GeneralUtils.dpToPx(12).toInt() + height
                )
            }
            itemList.also { v ->
                val statusHeight =
                    DensityUtils.getScreenWidth(requireContext()) / 2 + GeneralUtils.dpToPx(16)
                // Moves the indicator list down by half the screen width plus 16dp. On a 1080px
                // wide screen at density 3 that is 540 + 48 = 588px.
                v.translationY = statusHeight
            }.also {
                // Clicks on the background image dismiss the dialog, debounced by 1000 ms.
                ViewUtils.setDebouncedClickListenerWithDelay(backgroundImage, 1000L) {
                    dismissAllowingStateLoss()
                }
            }.also {
                it.adapter = listAdapter
            }
            // The adapter is set by now, so two false entries are added and the list starts as
            // [true, false], with the first page marked.
            listAdapter.submitList(buildSelection(DEFAULT_PAGE, ArrayList<Boolean>().apply {
                adapter?.apply {
                    repeat(2) {
                        add(false)
                    }
                }
            }))
            shareView.apply {
                cancelListener = {
                    dismissAllowingStateLoss()
                }
                // Returns null when no page bitmap can be made; otherwise it wraps the bitmap in
                // ShareData of type 1.
                shareListener = {
                    val p = currentPage
                    val bitmap = adapter?.let {
                        // the first page is captured without its surrounding controls
                        val v = if (p < 0 && p >= it.views.size) {
                            null
                        } else if (p == 0) {
                            it.views[p].findViewById<View>(R.id.share_content)
                        } else {
                            it.views[p]
                        }
                        v?.let { targetView ->
                            runCatching {
                                // RGB_565 stores two bytes per pixel and no alpha. A capture that
                                // throws yields null instead of crashing the dialog.
                                BitmapUtils.viewToBitmap(targetView, Bitmap.Config.RGB_565)
                            }
                                .getOrNull()
                        }
                    }
                    bitmap?.let { ShareData(1, bitmap = it) }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_run_outside_share
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Missing arguments fall back to zero for all three values.
        distance = arguments?.getFloat("data_distance", 0f) ?: 0F
        time = arguments?.getInt("data_time", 0) ?: 0
        kcal = arguments?.getInt("data_kcal", 0) ?: 0
    }


    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, and request codes not handled below, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    val resultUri = data ?: return
                    Glide.with(this)
                        .asBitmap()
                        .load(UCrop.getOutput(resultUri))
                        .centerCrop()
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                adapter?.apply {
                                    val iterator = views.iterator()
                                    var c = 0
                                    // The counter stops after one view, so only the first page
                                    // gets the cropped photo.
                                    while (iterator.hasNext() && c < 1) {
                                        val current = iterator.next()
                                        c += 1
                                        val alertIv = current.findViewById<ImageView>(R.id.alert_iv)
                                        val shareBtn =
                                            current.findViewById<TextView>(R.id.share_btn)
                                        val backgroundIv =
                                            current.findViewById<ImageView>(R.id.background_iv)
                                        // Guarded so that a page lacking one of these views does
                                        // not crash the callback. On success the button label
                                        // changes and the alert icon is hidden.
                                        runCatching {
                                            Glide.with(backgroundIv).load(resource).into(backgroundIv)
                                            shareBtn.text = "删除照片"
                                            alertIv.visibility = View.GONE
                                        }
                                    }
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                        })


                }
                1, 2 -> {
                    // Falls back to cacheUri when the result has no URI. The image is cropped to a
                    // 1:1 square of at most 320 by 320 pixels, and the crop comes back here as
                    // UCrop.REQUEST_CROP.
                    val resultUri = data?.data ?: cacheUri
                    startActivityForResult(UCrop.of(resultUri, AppFileUtils.getCropOutputUri(requireContext()))
                        .withAspectRatio(1f, 1f)
                        .withMaxResultSize(320, 320)
                        .getIntent(requireContext()), UCrop.REQUEST_CROP)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches no longer dismiss the dialog.
        isCancelable = false
    }


}
