/*
 * Shows an image decoded from the file named by the "path" intent extra and wires the share view:
 * cancel closes the screen and share wraps the bitmap in ShareData.
 */
package com.bravevik.app.ui.base

import android.graphics.BitmapFactory
import com.fenratia.gkid.ui.base.ViewBindingActivity
import app.databinding.ShareBinding
import com.bravevik.app.widegt.ShareData
import java.io.File

class ShareImageActivity : ViewBindingActivity<ShareBinding>(ShareBinding::inflate) {

    private val sharedBitmap by lazy {
        val path = intent?.getStringExtra("path") ?: return@lazy null
        val file = File(path)
        if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    override fun findViews() {
        binding.apply {
            // When the extra is missing, the file is absent or decoding fails, no image or
            // listeners are set.
            sharedBitmap?.let {
                imageView.setImageBitmap(it)
                shareView.cancelListener = { finish() }
                shareView.shareListener = {
                    ShareData(bitmap = it)
                }
            }
        }
    }
}
