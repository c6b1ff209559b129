/*
 * Hosts a match web page and, for online_match tasks, puts a bottom bar under it in
 * binding.content, chosen from intent extras: an enroll button, a can't-enroll button or a
 * competition bar with score and drills dialogs and the user's avatar. findViews builds the bar
 * and, for an ended sport meet the user is enrolled in, starts loading the award status.
 * initDataLater then collects the view model's two flows. An enrollment result loads the match
 * page if one is given, swaps in the competition bar and shows the certificate dialog. An award
 * status seen for the first time opens its end page. Each flow is set back to null once handled.
 */
package com.bravevik.app.ui.draretec

import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.ViewUtils
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.gsport.RecordRspWrapper
import com.fenratia.gkid.network.homework.EnrollStatus
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import com.bravevik.app.ui.base.WebActivity
import app.databinding.OnlineMatchWebBottomViewBinding
import app.databinding.TextBaseBinding
import app.ui.setDebouncedClickListener
import ui.updateMargin
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.draretec.EnrollInfoFragment
import draretec.EnrollSuccessEvent
import app.draretec.DrareTecDrillsDialog
import app.draretec.DrareTecRepo
import app.draretec.EnrollDialogFragment
import androidx.core.content.ContextCompat

class DrareTecWebActivity : WebActivity() {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * A missing extra falls back to an empty string, which matches none of the named cases in
     * findViews.
     */
    private val matchId by lazy { intent.getStringExtra("matchId") ?: "" }

    private val taskType by lazy { intent.getStringExtra("taskType") ?: "" }

    private val matchType by lazy { intent.getStringExtra("matchType") ?: "" }

    /**
     * Kept nullable; null matches none of the status cases, so the enroll bar is added with its
     * inflated look and no click listener.
     */
    private val enrollStatus by lazy { intent.getStringExtra("enrollStatus") }

    /**
     * Fallback text for the toast shown by ToastClick.
     */
    internal val canNotEnrollReason by lazy { intent.getStringExtra("canNotEnrollReason") ?: "无法报名" }

    internal val isEnd by lazy { intent.getBooleanExtra("isEnd", false) }

    internal val endH5 by lazy { intent.getStringExtra("endH5") ?: "" }

    /**
     * Both bars are inflated against binding.content without being attached, and being lazy each
     * is the same view every time. That is why clearContainer runs before every addView: Android
     * throws when a view that already has a parent is added again.
     */
    private val enrollBinding: TextBaseBinding by lazy { TextBaseBinding.inflate(layoutInflater, binding.content, false) }

    private val competitionBinding: OnlineMatchWebBottomViewBinding by lazy { OnlineMatchWebBottomViewBinding.inflate(layoutInflater, binding.content, false) }

    /**
     * The title extra reaches the view model only through this factory; the flows live there so
     * they outlast activity recreation.
     */
    private val viewModel: DrareTecViewModel by viewModels {
        DrareTecViewModel.Factory(matchId, intent.getStringExtra("title") ?: "")
    }


    override fun findViews() {
        super.findViews()

        // Only online_match tasks get a bar here; for other task types the container is left as
        // the base activity set it, though the title-bar icon below can still add the competition
        // bar.
        if (taskType == "online_match") {
            when (matchType) {
                "school_sport_meet" -> {
                    if (enrollStatus == EnrollStatus.Enrolled.type) {
                        clearContainer()
                        competitionBinding.root.run {
                            // Once the meet has ended the drills entry is hidden, and the subtitle
                            // gets 16dp side margins and a new label.
                            if (isEnd) {
                                competitionBinding.titleView.visibility = View.GONE

                                competitionBinding.subtitleView.updateMargin(
                                    left = androidx.navigation.GeneralUtils.dpToPx(16f).toInt(),
                                    right = androidx.navigation.GeneralUtils.dpToPx(16f).toInt()
                                )
                                competitionBinding.subtitleView.text = "查看我的成绩"
                            }
                            binding.content.addView(this)
                        }
                        competitionBinding.footerView.setDebouncedClickListener(CompetitionDialogClick(this))
                        competitionBinding.titleView.setDebouncedClickListener(CompetitionListClickAction(this))
                        GlideImageUtil.loadWithPlaceholder(
                            R.drawable.defult_head_image,
                            competitionBinding.iconView,
                            NetworkApi.getInstance().userAvatar
                        )
                    } else {

                        // Not enrolled: the bar is an enroll button whose look and click depend on
                        // the status; any other status value keeps the inflated look.
                        clearContainer()
                        enrollBinding.run {
                            when (enrollStatus) {

                                EnrollStatus.CanNotEnroll.type -> {

                                    // Yellow rounded background, 26dp; tapping it explains the
                                    // reason in a toast.
                                    titleText.background = DrawableUtils.createRoundBackground(androidx.navigation.GeneralUtils.dpToPx(26f).toInt(), ContextCompat.getColor(this@DrareTecWebActivity, R.color.colorYellow))
                                    titleText.text = "无法报名"

                                    titleText.setDebouncedClickListener(ToastClick(this@DrareTecWebActivity))
                                }

                                EnrollStatus.CanEnroll.type -> {

                                    titleText.setBackgroundResource(R.drawable.to_enroll_bg)
                                    titleText.text = "报名"
                                    titleText.setDebouncedClickListener(EnrollDialogClick(this@DrareTecWebActivity))
                                }
                            }
                            binding.content.addView(this.root)
                        }
                    }
                }

                "school_competition" -> {
                    titleBar.setTitleText("校内赛")
                    showCompetitionViews()
                }

                else -> {
                    showCompetitionViews()
                }
            }
        }
        // Opens the competition bar whatever the task type or enrollment status.
        titleBar.setRightImage(R.drawable.ic_event_black_24dp)
        titleBar.setRightClickListener { showCompetitionViews() }

        // Same conditions as the ended sport-meet branch above. The fetch runs in viewModelScope,
        // so a rotation does not cancel it, and its result reaches the awardStatusFlow collector
        // started in initDataLater.
        if (taskType == "online_match" && matchType == "school_sport_meet" && enrollStatus == EnrollStatus.Enrolled.type && isEnd) {
            val model = viewModel
            model.viewModelScope.launch {
                model.awardStatusFlow.value = DrareTecRepo.getAwardStatus(model.matchId)
            }
        }
    }


    /**
     * Each click class takes the activity for its fragment manager; EnrollDialogClick also reads
     * matchId and viewModel from the enclosing instance.
     */
    inner class CompetitionListClickAction(private val context: DrareTecWebActivity) : (View) -> Unit {

        override fun invoke(v: View) {
            DrareTecDrillsDialog().show(context.supportFragmentManager, "CompetitionListDialog")
        }
    }

    // 我的成绩
    inner class CompetitionDialogClick(private val context: DrareTecWebActivity) : (View) -> Unit {

        override fun invoke(v: View) {
            DrareTecMyScoreDialog().show(context.supportFragmentManager, "CompetitionMyScoreDialog")
        }
    }

    // 报名
    inner class EnrollDialogClick(private val context: DrareTecWebActivity) : (View) -> Unit {

        override fun invoke(v: View) {
            EnrollDialogFragment().apply {
                // The dialog is built from this match's id and the title extra given to the view
                // model.
                arguments = EnrollDialogFragment.bundle(matchId, viewModel.title)
            }.show(context.supportFragmentManager, "EnrollDialog")
        }
    }

    // 无法报名
    inner class ToastClick(private val context: DrareTecWebActivity) : (View) -> Unit {

        override fun invoke(v: View) {
            val toast = ViewUtils.createMessageToast("提示", canNotEnrollReason)
            // Placed at top centre, 30dp down from the top.
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, androidx.navigation.GeneralUtils.dpToPx(30f).toInt())
            toast.show()
        }
    }

    /**
     * Left empty, so titles passed here are ignored; in this class only the school_competition
     * branch sets title-bar text.
     */
    override fun setToolbarTitle(title: String) {
    }

    /**
     * Used for school_competition, any other match type, the title-bar icon and after enrollment;
     * the listeners are lambdas opening the same dialogs with the same tags as the click classes.
     */
    private fun showCompetitionViews() {
        clearContainer()
        competitionBinding.run {
            footerView.setDebouncedClickListener { DrareTecMyScoreDialog().show(supportFragmentManager, "CompetitionMyScoreDialog") }
            titleView.setDebouncedClickListener { DrareTecDrillsDialog().show(supportFragmentManager, "CompetitionListDialog") }
            GlideImageUtil.loadWithPlaceholder(R.drawable.defult_head_image, iconView, NetworkApi.getInstance().userAvatar)
            binding.content.addView(this.root)
        }
    }

    fun clearContainer() {

        // The guard only skips the removal when the container is already empty.
        if (binding.content.childCount > 0) {

            binding.content.removeAllViews()
        }
    }

    override fun initDataLater() {
        lifecycleScope.launch {
            // StateFlow replays its current value, and the initial null is skipped. A non-null
            // result switches the page and card and shows the certificate; it is cleared once
            // handled, so a recreated activity does not handle it again.
            viewModel.enrollResultFlow.collectLatest {

                if (it != null) {
                    viewModel.enrollResultFlow.value = null
                    // Other listeners learn of the enrollment through the default EventBus.
                    org.greenrobot.eventbus.EventBus.getDefault().post(EnrollSuccessEvent())

                    it.match_h5?.let { link ->
                        pageUrl = link
                        webView.loadUrl(link)
                    }

                    // The title is taken from the result even when no match page link came with
                    // it.
                    pageTitle = it.match_title

                    showCompetitionViews()
                    // 报名成功后,显示报名证书的对话框
                    EnrollInfoFragment().apply {
                        arguments = bundleOf("enrollNo" to it.enroll_no)
                    }.show(supportFragmentManager, "EntryCertificateDialog")
                }
            }
        }
        // launchWhenStarted pauses collection while the activity is stopped, so the end page opens
        // only once it is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.awardStatusFlow.collectLatest {
                // Only a status marked first_view opens end_h5 and is cleared; any other status
                // stays in the flow and is ignored.
                if (it != null && it.first_view) {
                    viewModel.awardStatusFlow.value = null
                    WebActivity.start(this@DrareTecWebActivity, it.end_h5)
                }
            }
        }
    }

    /**
     * The drill result itself is not used; the page is reloaded to show it.
     */
    override fun sendDrillResult(param: RecordRspWrapper?) {
        webView.reload()
    }
}
