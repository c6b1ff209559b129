/*
 * Dialog that shows an image decoded lazily from the file in the "path" argument. It wires the
 * share view's cancel and share actions only when decoding gives a bitmap, and it dismisses itself
 * on pause.
 */
package app.drill3

import android.graphics.BitmapFactory
import android.view.View
import app.databinding.TargetShareFragBinding
import com.fenratia.gkid.ui.base.BindingDialogFragment
import com.bravevik.app.R
import com.bravevik.app.widegt.ShareData
import java.io.File

class ShareImageFragment : BindingDialogFragment<TargetShareFragBinding>() {

    private val bitmap by lazy {
        arguments?.run {
            // A missing path, a missing file or a failed decode leaves the bitmap null, so the
            // dialog then shows no image and sets no listeners.
            getString("path")?.let {
                val file = File(it)
                if (file.exists()) {
                    BitmapFactory.decodeFile(file.absolutePath)
                } else null
            }
        }
    }

    override fun getLayoutId() = R.layout.share

    override fun getStyleStart() = -1

    override fun findViews(rootView: View) {
        binding.iconView.animate().setDuration(300).scaleX(0.9f).scaleY(0.9f)
        bitmap?.let {
            binding.iconView.setImageBitmap(it)
            binding.shareView.run {
                cancelListener = { dismissAllowingStateLoss() }
                shareListener = { ShareData(bitmap = it) }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        dismissAllowingStateLoss()
    }
}
