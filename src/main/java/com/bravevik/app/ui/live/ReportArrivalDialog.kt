/*
 * A full-screen dialog showing a coach name and an image, with a footer panel that can be captured
 * as a bitmap. The init block inflates the layout, dims the window with a translucent background,
 * stretches it over the screen and wires the click handlers. Callers call showReport before show.
 */
package com.bravevik.app.ui.live

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.animation.ActivityClickListener
import app.animation.ClickListener
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import app.databinding.ConstraintPanelBinding
import app.live.action.ReportArrivalDismissClick
import app.live.action.SavePermissionClick

class ReportArrivalDialog(context: Context) : Dialog(context) {
    lateinit var binding: ConstraintPanelBinding

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_live_report_arrival, null, false, null)
        getWindow()?.setBackgroundDrawableResource(R.color.color_000000_30)
        val window = getWindow()
        window?.setContentView(binding.getRoot())
        val params =
            if (window != null) window.attributes else null
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(params)
        binding.headerPanel.setOnClickListener(ActivityClickListener(this, 15))
        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // body are consumed there instead of falling through.
        binding.bodyPanel.setOnClickListener(null) // 拦截点击区域
        binding.leftIcon.setOnClickListener(ClickListener(this, 18))
        binding.valueText.setOnClickListener(SavePermissionClick(this))
        binding.actionText.setOnClickListener(ReportArrivalDismissClick(this))
    }

    @SuppressLint("")
    fun showReport(coach: String?, avatar: String?) {
        binding.titleText.setText("" + coach + "")
        // With a null avatar, the right icon keeps the image from its layout.
        if (avatar != null) {
            GlideImageUtil.loadUrl(binding.rightIcon, avatar)
        }
    }

    fun captureBitmap(): Bitmap? {
        val view = binding.footerPanel
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        // The cache is copied into a new bitmap so the result stays valid after the cache is
        // disabled below.
        var bitmap = Bitmap.createBitmap(view.drawingCache)
        if (bitmap != null) {
            view.isDrawingCacheEnabled = false
        }
        return bitmap
    }
}
