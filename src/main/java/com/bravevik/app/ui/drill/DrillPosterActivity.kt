/*
 * Shows a shareable result poster after a drill, in the activity_drill_poster layout. launch puts
 * the drill name, record flag, score, evaluation, beats text and time into Intent extras, and
 * initDataLater reads them back by the same keys, next to the avatar and nickname from NetworkApi.
 * Unlike the boxing poster, it has no success count. The keys in both methods must stay matched,
 * and a missing record flag hides the new-record badge. Once the views are filled, ShareUtils
 * resolves a "result_hb" share code, with a CallbackDispatcher built from 17, the binding and this
 * activity.
 */
package com.bravevik.app.ui.drill

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.view.isVisible
import app.dispatch4.CallbackDispatcher
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.StatusBarUtils
import com.bravevik.app.R
import com.bravevik.app.utils.ShareUtils
import app.databinding.BaseShareBinding
import app.ui.loadImage

class DrillPosterActivity : BindingActivity<BaseShareBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_drill_poster

    @SuppressLint("SetTextI18n")
    override fun initDataLater() {
        binding.apply {
            ivAvatar.loadImage(NetworkApi.getInstance().getUserAvatar())
            nickNameText.text = NetworkApi.getInstance().getNickName()
            timeText.text = intent.getStringExtra("time")
            // A null drill name shows up as the literal text "null".
            summaryText.text = "完成了「${intent.getStringExtra("drill_name")}」\n成绩: "
            scoreText.text = intent.getStringExtra("score")
            tvNewRecord.isVisible = intent.getBooleanExtra("break_record", false)
            evaluateText.text = intent.getStringExtra("evaluate")
            beatsText.text = intent.getStringExtra("beats")
            ShareUtils.resolveShareCode(this@DrillPosterActivity, NetworkApi.getInstance().getH5TzyDLBaseUrl(), "result_hb", CallbackDispatcher(17, binding, this@DrillPosterActivity))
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

        fun launch(context: BaseActivity, drillName: String?, isBreakRecord: Boolean, score: String?, evaluate: String?, beats: String?, time: String) {
            context.startActivity(
                Intent(context, DrillPosterActivity::class.java).putExtra("drill_name", drillName).putExtra("break_record", isBreakRecord).putExtra("score", score).putExtra("evaluate", evaluate).putExtra("beats", beats).putExtra("time", time)
            )
        }
    }
}
