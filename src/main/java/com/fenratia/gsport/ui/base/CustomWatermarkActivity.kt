package com.fenratia.gsport.ui.base

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.bravevik.app.utils.AppCommonUtils
import com.fenratia.gkid.network.base.BaseResponse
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

    /** The countdown text: "3", "2", "1" on each tick. A drill with a countdown view sets it. */
    @JvmField
    var countdownText: TextView? = null

    /** The three end-screen buttons. They are dimmed and made unclickable while the end screen animates. */
    @JvmField
    var firstEndButton: View? = null

    @JvmField
    var secondEndButton: View? = null

    @JvmField
    var thirdEndButton: View? = null

    /** The two player views shown instead of the align view when the model is multi-person. */
    @JvmField
    var firstMultiView: View? = null

    @JvmField
    var secondMultiView: View? = null

    /** Sent as the uuid of DrillRecommendEvent when an end-screen recommendation is opened. */
    @JvmField
    var recommendSource: String = ""

    /** The index last chosen in the item picker. applyItemSelect reads it. */
    @JvmField
    var selectedIndex: Int = 0

    /** Called after selectedIndex is set. confirmed is the picker's flag. Drills with a picker override it. */
    open fun applyItemSelect(confirmed: Boolean) {
    }

    companion object {
        /** A response that is not successful shows its message. A successful one needs nothing here. */
        @JvmStatic
        fun handleResponse(activity: CustomWatermarkActivity, response: BaseResponse<*>) {
            if (!response.getSuccess() && !activity.isFinishing) {
                AppCommonUtils.showToast(response.msg)
            }
        }

        /** The permission dialog's confirm opens this app's settings page, where the permission can be granted. */
        @JvmStatic
        fun onPermissionDialogConfirm(activity: CustomWatermarkActivity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            activity.startActivity(intent)
        }
    }
}
