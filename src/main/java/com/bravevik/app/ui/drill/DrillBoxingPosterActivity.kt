/*
 * Shows a shareable result poster after a boxing drill. launch packs the drill name, record flag,
 * score, evaluation, beats text, success count and time into Intent extras, and initDataLater
 * reads them back by the same keys into the share_dialog layout, next to the avatar and nickname
 * taken from NetworkApi. The keys in launch and initDataLater must stay matched. A missing string
 * extra leaves its text empty or null, a missing count shows 0, and a missing flag hides the
 * new-record badge. Once the views are filled, ShareUtils resolves a "result_hb" share code, with
 * a CallbackDispatcher built from 11, the binding and this activity.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.view.isVisible
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.StatusBarUtils
import com.bravevik.app.R
import com.bravevik.app.utils.ShareUtils
import app.databinding.ShareDialogBinding
import app.ui.loadImage
import pose.CallbackDispatcher

class DrillBoxingPosterActivity : BindingActivity<ShareDialogBinding>() {

    override fun getLayoutId(): Int = R.layout.share_dialog

    @SuppressLint("SetTextI18n")
    override fun initDataLater() {
        binding.apply {
            ivAvatar.loadImage(NetworkApi.getInstance().getUserAvatar())
            closeText.text = NetworkApi.getInstance().getNickName()
            linkFive.text = intent.getStringExtra("time")
            // A null drill name is put into the template as the literal text "null".
            linkOne.text = "完成了「${intent.getStringExtra("drill_name")}」\n评价: "
            linkFour.text = intent.getStringExtra("score")
            tvNewRecord.isVisible = intent.getBooleanExtra("break_record", false)
            linkTwo.text = intent.getStringExtra("evaluate")
            titleText.text = intent.getStringExtra("beats")
            // The count is stored as an Int extra, so it is turned into text here.
            descText.text = intent.getIntExtra("success_count", 0).toString()
            ShareUtils.resolveShareCode(
                this@DrillBoxingPosterActivity,
                NetworkApi.getInstance().getH5TzyDLBaseUrl(),
                "result_hb",
                CallbackDispatcher(11, binding, this@DrillBoxingPosterActivity),
            )
        }
    }

    override fun setLightStatusBar() {
        val builder = StatusBarUtils.builder(this)
        builder.lightStatusBar = true
        builder.lightNavigationBar = true
        builder.apply()
    }

    companion object {
        const val NO_FLAGS = 0

        fun launch(
            context: BaseActivity, drillName: String?, isBreakRecord: Boolean, score: String?,
            evaluate: String?, beats: String?, successCount: Int, time: String,
        ) {
            context.startActivity(
                Intent(context, DrillBoxingPosterActivity::class.java)
                    .putExtra("drill_name", drillName).putExtra("break_record", isBreakRecord)
                    .putExtra("score", score).putExtra("evaluate", evaluate)
                    .putExtra("beats", beats).putExtra("success_count", successCount)
                    .putExtra("time", time)
            )
        }
    }
}
