/*
 * A share dialog that shows either a poster image passed as a Base64 string or a QR code for a
 * URL, depending on which show overload built it. Arguments are read lazily from the bundle on
 * first use. findViews decodes the poster and sizes its view to the screen, draws a QR code for
 * the raw URL, then redraws it once the share code resolves. Sharing snapshots the root layout as
 * a bitmap.
 */
package com.bravevik.app.widegt

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.fenratia.gkid.ui.base.BindingDialogFragment
import com.fenratia.gkid.utils.BitmapUtils
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.QRCodeUtils
import com.bravevik.app.R
import com.bravevik.app.utils.ShareUtils
import app.databinding.ShareBaseBinding

class PosterShareDialog : BindingDialogFragment<ShareBaseBinding>() {

    private val bitmap: String? by lazy {
        arguments?.getString("bitmap")
    }
    private val url: String? by lazy {
        arguments?.getString("url")
    }
    private val scene: String? by lazy {
        arguments?.getString("scene")
    }

    /**
     * Scales the image view to screen width minus 16dp and keeps the bitmap's aspect ratio.
     */
    private fun setPosterImg(bitmap: Bitmap?) {
        bitmap ?: return
        // A 1080x1920 bitmap gives 1.777…, so a 1000 px wide view gets a height of 1777 px.
        val ratio = bitmap.height * 1.0f / bitmap.width
        val lp = binding.leftImage.layoutParams as ConstraintLayout.LayoutParams
        lp.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 16f)
        lp.height = (lp.width * ratio).toInt()
        // Clears any ratio constraint so the explicit width and height take effect.
        lp.dimensionRatio = null
        binding.leftImage.layoutParams = lp

        binding.leftImage.setImageBitmap(bitmap)
    }

    private fun showQrcode() {
        binding.rightImage ?: return
        if (TextUtils.isEmpty(url)) {
            binding.rightImage.visibility = View.GONE
            return
        } else {
            binding.rightImage.visibility = View.VISIBLE
        }
        // The QR side is 80/375 of the screen width, in integer math: a 1080 px screen gives 86400
        // / 375 = 230 px.
        val wh = DensityUtils.getScreenWidth(context) * 80 / 375
        val qrcode = QRCodeUtils.createQrCode(url, wh, wh, Color.BLACK, Color.WHITE)
        GlideImageUtil.loadBitmap(binding.rightImage, qrcode)
        // The first code encodes the URL as given; the callback replaces it with one encoding the
        // resolved share code.
        ShareUtils.resolveShareCode(context, url, scene) {
            val shareQrcode = QRCodeUtils.createQrCode(it, wh, wh, Color.BLACK, Color.WHITE)
            GlideImageUtil.loadBitmap(binding.rightImage, shareQrcode)
        }
    }

    override fun findViews(rootView: View) {
        bitmap?.let {
            // BitmapFactory returns null for bytes it cannot parse, and then no poster is set.
            val decode = Base64.decode(this.bitmap, Base64.DEFAULT)
            val tempBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
            tempBitmap?.let {
                setPosterImg(tempBitmap)
            }
        }

        url?.let {
            showQrcode()
        }

        // The listener builds the share payload from a 0.6-scale capture of the whole root layout.
        binding.shareView.shareListener = {
            val bitmap = BitmapUtils.viewToBitmap(0.6f, binding.rootLayout)
            ShareData(1, "", "", "", "", bitmap!!)
        }

        binding.shareView.cancelListener = {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_me_poster_share
    }

    companion object {
        /**
         * Each overload sets only its own keys, so the other lazy values read as null. The dialog
         * is added under the tag "poster_share_frag" without a back-stack entry.
         */
        fun show(activity: FragmentActivity, bitmap: String?) {
            val shareDialog = PosterShareDialog()
            val bundle = bundleOf("bitmap" to bitmap)
            shareDialog.arguments = bundle
            activity.supportFragmentManager.beginTransaction()
                .add(shareDialog, "poster_share_frag").commit()
        }

        fun show(activity: FragmentActivity, url: String, scene: String) {
            val shareDialog = PosterShareDialog()
            val bundle = bundleOf("url" to url, "scene" to scene)
            shareDialog.arguments = bundle
            activity.supportFragmentManager.beginTransaction()
                .add(shareDialog, "poster_share_frag").commit()
        }
    }
}
