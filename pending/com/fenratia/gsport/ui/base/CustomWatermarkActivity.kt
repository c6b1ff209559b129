package com.fenratia.gsport.ui.base

import android.annotation.SuppressLint
import android.view.View
import com.fenratia.gsportuibase.databinding.LayoutWatermarkTixiaopeiBinding
import snapshot.captureView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class CustomWatermarkActivity : ScreencapBaseActivity() {
    @SuppressLint("SetTextI18n")
    final override fun initWatermark(width: Float) {
        // Only the "txp" entrance gets this layout. Every other entrance uses the base watermark.
        if (drillData.entrance == "txp") {
            // The watermark is sized exactly to the drill control view, so the captured bitmap has the same
            // dimensions.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(drillCtrlView.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(drillCtrlView.height, View.MeasureSpec.EXACTLY)
            val watermarkBinding = LayoutWatermarkTixiaopeiBinding.inflate(activity.layoutInflater, null, false)
            with(watermarkBinding) {
                dateView.text = SimpleDateFormat("MM/dd", Locale.CHINA).format(Date())
                trainingView.text = "完成「${drillData.trainingName}」"
                institutionView.text = drillData.institutionName
                brandView.text = "@示例平台"
            }
            // The view is never attached to a window, so it is measured and laid out by hand
            // before captureView can draw it.
            watermarkBinding.root.measure(widthSpec, heightSpec)
            watermarkBinding.root.layout(0, 0, watermarkBinding.root.measuredWidth, watermarkBinding.root.measuredHeight)
            // A failed capture is only logged, and bitmapWatermark keeps its previous value.
            runCatching {
                bitmapWatermark = captureView(watermarkBinding.root)
            }.onFailure {
                it.printStackTrace()
            }
        } else super.initWatermark(width)
    }
}
