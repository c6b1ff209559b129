/*
 * Shows an AI course report as a variant of CourseReportActivity, restyling the title bar, status
 * bar and web view in the header colour and adding an action bar to the root layout. Starter.start
 * packs the extras, and initData reads courseGroupId back from them. The punch button uses that id
 * when tapped to fetch the report detail, which is handled on the main thread by
 * ReportSuccessHandler and ReportErrorHandler. The title bar's right icon reveals shareView.
 */
package com.bravevik.app.ui.record

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.databinding.ActionLayoutBinding
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.DebouncedClickListener
import com.bravevik.app.R
import recordstats.ReportErrorHandler
import recordstats.ReportSuccessHandler
import androidx.core.content.ContextCompat
import io.reactivex.android.schedulers.AndroidSchedulers

class AiCourseReportActivity : CourseReportActivity() {

    var courseGroupId: String? = null

    override fun getRightImageRes() = R.drawable.ic_share_white

    override fun findViews() {
        super.findViews()
        titleBar?.apply {
            setTitleTxtColor(Color.WHITE)
            setLeftImage(R.drawable.ic_back_white)
            // 6 dp converted to pixels pads the back icon evenly on all four sides.
            val padding = androidx.navigation.GeneralUtils.dpToPx(6).toInt()
            leftImage.setPadding(padding, padding, padding, padding)
            setBackgroundColor(ContextCompat.getColor(this@AiCourseReportActivity, R.color.colorHeader))
        }
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorHeader))
        // Inflated against binding.content so its layout params come from that parent, but added
        // to binding.root, since attachToRoot is false.
        ActionLayoutBinding.inflate(layoutInflater, binding.content, false).also {
            binding.root.addView(it.root)
            it.tvInvite.setDebouncedClickListener { }
            it.tvPunch.setDebouncedClickListener {
                // courseGroupId is read at click time, not when the listener is set, so the value
                // stored by initData is used; a null or empty id makes the tap do nothing.
                if (!TextUtils.isEmpty(courseGroupId)) {
                    val disposable = NetworkApi.getInstance()
                        .getCourseReportDetail(courseGroupId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ReportSuccessHandler(this),
                            ReportErrorHandler(this)
                        )
                    // The subscription goes to the base activity's addDisposable, which takes
                    // charge of it from here.
                    addDisposable(disposable)
                }
            }
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorHeader)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        courseGroupId = intent.getStringExtra("courseGroupId")
    }

    override fun setListeners() {
        super.setListeners()
        // Set after super.setListeners(), so this is the right-click listener in effect: a
        // debounced tap only makes shareView visible.
        titleBar.setRightClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                shareView.visibility = View.VISIBLE
            }
        })
    }

    override fun shouldShowShareButton() = false

    companion object Starter {

        /** Callers read it into an unused local before starting the screen; it carries no state. */
        const val INIT_FLAG = 0

        fun start(context: Context, courseGroupId: String?, url: String?, courseName: String?) {
            val intent = Intent(context, AiCourseReportActivity::class.java)
            intent.putExtra("courseGroupId", courseGroupId)
            intent.putExtra("url", url)
            // The title is fixed for this screen, while url and courseName are passed through
            // unchanged, even when null.
            intent.putExtra("title", "AI健身报告")
            intent.putExtra("courseName", courseName)
            intent.putExtra("isBaseWebActivity", true)
            intent.putExtra("needShare", true)
            context.startActivity(intent)
        }
    }
}
