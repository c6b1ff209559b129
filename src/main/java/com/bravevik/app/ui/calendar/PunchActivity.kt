/*
 * Shows a shareable score card for one ScoreRecord, which Starter passes in as JSON under the
 * "punchBean" extra. initData decodes the extra into punchBean, and the other methods read it
 * through null checks. findViews turns the record's rank into a channel tag, then builds and shows
 * a QR link. initDataLater fills the card's texts and tiles for each rank. setListeners hands the
 * title bar a bitmap of the laid-out card for sharing. findViews gets a non-empty tag only if
 * punchBean is already set when it runs.
 */
package com.bravevik.app.ui.calendar

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentActivity
import app.stats.ScoreRecord
import app.dispatch2.MultiCallback
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.QRCodeUtils
import com.google.gson.Gson
import com.bravevik.app.R
import app.databinding.PunchBindingBase
import com.bravevik.app.utils.ShareUtils
import com.bravevik.app.widegt.ShareData
import common.strip0

class PunchActivity : BindingActivity<PunchBindingBase>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }


    /**
     * Stays null until initData decodes the extra. While it is null the QR tag is empty and
     * initDataLater sets nothing.
     */
    private var punchBean: ScoreRecord? = null
    override fun findViews() {
        // Rank picks the tag sent as the qd query value. Ranks 6 and 7 share "targetshare", and
        // rank 0, null or any rank outside 1 to 7 gives an empty tag. For example, rank 3 gives
        // the base URL followed by "?qd=recordlistshare".
        val type = when (punchBean?.rank) {
            0 -> ""
            1 -> "calendarshare"
            2 -> "homeworkshare"
            3 -> "recordlistshare"
            4 -> "calendarshare2"
            5 -> "homeworkshare3"
            6 -> "targetshare" //跳绳达标
            7 -> "targetshare" // 跑步达标
            else -> ""
        }
        val qrCodeUrl: String =
            NetworkApi.getInstance().h5TzyDLBaseUrl + "?qd=" + type
        // Renders the link as an 800 by 800 pixel code, with black modules on white.
        val bitmap = QRCodeUtils.createQrCode(qrCodeUrl, 800, 800, Color.BLACK, Color.WHITE)
        GlideImageUtil.loadBitmap(binding.ivQrCode, bitmap)
        ShareUtils.resolveShareCode(this, qrCodeUrl, type, MultiCallback(this, 16))
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // This key must match the one Starter.start writes. A missing extra skips decoding and
        // leaves punchBean null.
        val punchBeanStr = intent.getStringExtra("punchBean")
        if (punchBeanStr != null) {
            punchBean = Gson().fromJson(punchBeanStr, ScoreRecord::class.java)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initDataLater() {
        // Runs only with a decoded record. Inside the block, bare names such as note, rank, title
        // and count are that record's properties.
        punchBean?.apply {
            // Avatar and nickname come from the logged-in user, not from the record, so every rank
            // shows the current user.
            GlideImageUtil.loadRoundedUrl(
                binding.ivAvatar,
                NetworkApi.getInstance().getLoginRsp().getUser().user_info.head_img_url
            )
            binding.tvNickName.text = NetworkApi.getInstance().getLoginRsp().getUser().user_info.nick_name
            binding.tvSlogan.text = "在体智云App坚持运动"
            binding.tvNote.text = note

            // Rank 1 is handled outside the when: it hides the third tile and keeps the default
            // bottom icon.
            if (rank == 1) {
                binding.tvTitle.text = "今日跳绳null个"
                binding.dataThird.root.visibility = View.GONE
                binding.dataFirst.tvValue.text = "null"
                binding.dataFirst.tvUnit.text = "天"
                binding.dataFirst.tvLabel.text = "累计达标"
                binding.dataSecond.tvValue.text = "null"
                binding.dataSecond.tvUnit.text = "个"
                binding.dataSecond.tvLabel.text = "累计跳绳"
                binding.tvCategory.text = "个人记录"
            } else {
                // Ranks outside 2 to 7 match no branch. The card then keeps its layout defaults
                // plus the avatar, nickname, slogan and note set above.
                when (rank) {
                    2 -> {
                        binding.ivBottomIcon.setImageResource(R.drawable.score_bottom_icon_home)
                        // Ranks 2 and 5 replace the fixed slogan with the user's school.
                        binding.tvSlogan.text =
                            NetworkApi.getInstance().getLoginRsp().getUser().user_info.school
                        binding.tvTitle.text = "${title}  ${subtitle}"

                        binding.tvLevel.visibility = View.VISIBLE
                        binding.lpiLevel.visibility = View.VISIBLE
                        binding.tvProgress.visibility = View.VISIBLE
                        binding.tvLevel.text = "打卡等级 Lv.${score ?: 1}"
                        // Gives duration as a percent of maxScore, using integer division:
                        // duration 7 and maxScore 30 give 700 / 30 = 23. A null duration counts as
                        // 1. A null or zero maxScore becomes 1, so duration 5 with maxScore 0
                        // gives 500.
                        val progress =
                            (duration ?: 1) * 100 / (if (maxScore?.toInt() == 0) 1 else maxScore?.toInt()
                                ?: 1)
                        binding.lpiLevel.progress = progress
                        binding.tvProgress.text = "$duration/$maxScore"

                        // Rank 2 shows three tiles: total as groups, label as exercise time, and
                        // count as interactions.
                        binding.dataFirst.tvValue.text = "${total}"
                        binding.dataFirst.tvUnit.text = "组"
                        binding.dataFirst.tvLabel.text = "作业项目"
                        binding.dataSecond.tvValue.text = "${label}"

                        binding.dataSecond.tvUnit.text = ""
                        binding.dataSecond.tvLabel.text = "运动时间"
                        binding.dataThird.tvValue.text = "${count}"
                        binding.dataThird.tvUnit.text = "次"
                        binding.dataThird.tvLabel.text = "互动次数"

                        binding.tvCategory.text = "运动项目"
                    }

                    3 -> {
                        binding.ivBottomIcon.setImageResource(R.drawable.score_bottom_icon_match)
                        binding.dataThird.root.visibility = View.GONE
                        binding.tvTitle.text = "${title}  ${subtitle}"

                        // sequence is divided by 1000 and passed through strip0 for display as
                        // kcal, so 12500 becomes 12.5 before strip0. A null sequence shows 0.
                        binding.dataFirst.tvValue.text = "${if (sequence != null) (sequence!! / 1000f).strip0() else 0}"
                        binding.dataFirst.tvUnit.text = "kcal"
                        binding.dataFirst.tvLabel.text = "燃烧热量"
                        binding.dataSecond.tvValue.text = "${count}"
                        binding.dataSecond.tvUnit.text = "次"
                        binding.dataSecond.tvLabel.text = "互动次数"
                        binding.tvCategory.text = "运动项目"
                    }

                    4 -> {
                        // Rank 4 swaps the tile row for the single record line and limits the note
                        // to one line.
                        binding.layoutData.visibility = View.GONE
                        binding.layoutRecord.visibility = View.VISIBLE

                        binding.tvRecord.text = "null月跳绳达标null天 | 累计跳绳null个"
                        binding.tvCategory.text = "个人记录"
                        binding.tvNote.maxLines = 1
                        binding.tvNote.text = "累计在体智云记录null个 ｜ 运动null天"
                    }

                    5 -> {
                        binding.tvSlogan.text =
                            NetworkApi.getInstance().getLoginRsp().getUser().user_info.school
                        binding.ivBottomIcon.setImageResource(R.drawable.score_bottom_icon_action)
                        binding.tvTitle.text = "${title}  ${subtitle}"

                        // status is shown as-is, and the first tile's unit keeps its layout
                        // default.
                        binding.dataFirst.tvValue.text = status
                        binding.dataFirst.tvLabel.text = "练习时间"
                        binding.dataSecond.tvValue.text = "${level}"
                        binding.dataSecond.tvUnit.text = "次"
                        binding.dataSecond.tvLabel.text = "动作Nice"
                        binding.dataThird.tvValue.text = "${grade}"
                        binding.dataThird.tvUnit.text = "次"
                        binding.dataThird.tvLabel.text = "动作Perfect"
                        binding.tvCategory.text = "运动项目"
                    }

                    6 -> {
                        // Rank 6 matches rank 1 except for the first label, which counts this
                        // month instead of the cumulative total.
                        binding.tvTitle.text = "今日跳绳null个"
                        binding.dataThird.root.visibility = View.GONE
                        binding.dataFirst.tvValue.text = "null"
                        binding.dataFirst.tvUnit.text = "天"
                        binding.dataFirst.tvLabel.text = "本月达标"
                        binding.dataSecond.tvValue.text = "null"
                        binding.dataSecond.tvUnit.text = "个"
                        binding.dataSecond.tvLabel.text = "累计跳绳"
                        binding.tvCategory.text = "个人记录"
                    }

                    7 -> {
                        binding.ivBottomIcon.setImageResource(R.drawable.score_bottom_icon_run)
                        binding.tvTitle.text = "今日距离null个"
                        binding.dataThird.root.visibility = View.GONE
                        binding.dataFirst.tvValue.text = "null"
                        binding.dataFirst.tvUnit.text = "天"
                        binding.dataFirst.tvLabel.text = "本月达标"
                        binding.dataSecond.tvValue.text = "null"
                        binding.dataSecond.tvUnit.text = "米"
                        binding.dataSecond.tvLabel.text = "累计跑步"
                        binding.tvCategory.text = "个人记录"
                    }
                }

            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_punch
    }

    override fun setListeners() {
        // 内容尚未布局完成时不生成分享图
        fun getImg(): Bitmap? {
            // RGB_565 has no alpha channel and uses half the memory of ARGB_8888, so the shared
            // image has no transparency.
            return if (ViewCompat.isLaidOut(binding.clContent)) binding.clContent.drawToBitmap(Bitmap.Config.RGB_565) else null
        }
        binding.titleBar.cancelListener = { finish() }
        // Called on share. It returns ShareData holding the card bitmap, or null while the content
        // is not yet laid out.
        binding.titleBar.shareListener = {
            val img = getImg()
            if (img != null) {
                ShareData(1, bitmap = img)
            } else {
                null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Every close path, including the title bar's cancel, plays this slide-out-to-bottom exit,
     * which mirrors Starter's slide-in.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.act_no_anim, R.anim.act_slide_out_to_bottom)
    }

    /**
     * Serializes the record with Gson under "punchBean", the key initData reads back, then opens
     * the card with a slide-in from the bottom.
     */
    object Starter {
        fun start(
            activity: FragmentActivity, bean: ScoreRecord
        ) {
            val intent = Intent(activity, PunchActivity::class.java)
            intent.putExtra("punchBean", Gson().toJson(bean))
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.act_slide_in_from_bottom,
                R.anim.act_no_anim
            )
        }
    }
}
