/*
 * Shows a bottom sheet with the signed-in user's score for one match, taking matchId, matchType
 * and title from the host activity's intent. initDataLater fills the static header from NetworkApi
 * (avatar, nickname, school, class). It then starts collecting teamViewModel.myScore and launches
 * myScoreFetch to load it. Each emitted result is turned into cards: personal ones are appended to
 * tabRow and team ones to chipRow, by four bind helpers that filter the result's item maps by type
 * key. Without personal data, showEmptyState shows a placeholder, and setListeners wires the
 * records, share and certificate actions.
 */
package com.bravevik.app.ui.draretec

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.drill3.BottomSheetBindingFragment
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.draretec.MyResult
import com.fenratia.gkid.network.draretec.DrareTecType
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.DrawableUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import app.databinding.AbstractCardTextBinding
import app.databinding.BaseLinearLayoutBinding
import app.databinding.LinearFormBindingBase
import app.databinding.HomeBinding
import app.databinding.OnlineMatchMyScoreItemTeamBinding
import com.bravevik.app.ui.drill.MixedUiCallbackTask
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.utils.ShareUtils
import com.bravevik.app.utils.UiUtils
import app.ui.setDebouncedClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.draretec.EnrollInfoFragment
import app.draretec.DrillsDialogClick
import app.draretec.MyScoreViewModel
import app.draretec.myScoreFetch

/**
 * Every parameter comes from the host activity's intent, so the lazy fields below must not be read
 * before the fragment is attached.
 */
class DrareTecMyScoreDialog  :
    BottomSheetBindingFragment<HomeBinding>(HomeBinding::inflate) {

    /**
     * Read once, on first access; a missing extra becomes an empty string, which is passed
     * unchanged to the view model factory, myScoreFetch and the records screen.
     */
    private val matchId: String by lazy {
        requireActivity().intent.getStringExtra("matchId") ?: ""
    }
    /**
     * Only the exact value school_sport_meet shows the header and body layouts; any other value,
     * including the empty default, hides both.
     */
    private val matchType: String by lazy {
        requireActivity().intent.getStringExtra("matchType") ?: ""
    }
    /**
     * Built through a factory because it needs matchId and title at construction; viewModels
     * caches the instance, so the factory and its intent reads run only when no instance exists
     * yet.
     */
    private val scoreViewModel: DrareTecViewModel by viewModels {
        DrareTecViewModel.Factory(matchId = matchId, title = requireActivity().intent.getStringExtra("title") ?: "")
    }

    /**
     * Owns the myScore flow: the collector in initDataLater renders each value, and the
     * certificate click reads its current value.
     */
    private val teamViewModel:  MyScoreViewModel by viewModels()


    /**
     * Lazy so the context is requested only after attach; this one drawable instance is shared by
     * every personal card header and by the empty-state overlay.
     */
    private val personalBackground: Drawable by lazy {
        val context = requireContext()
        GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = DensityUtils.dpToPx(context, 0).toFloat()
            colors = intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.textPlaceholder),
                ContextCompat.getColor(requireContext(), R.color.console_blue)
            )
        }
    }
    /**
     * Team counterpart of personalBackground, shared by every card the two team helpers build.
     */
    private val teamBackground: Drawable by lazy {
        val context = requireContext()
        GradientDrawable().apply {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = DensityUtils.dpToPx(context, 0).toFloat()
            colors = intArrayOf(Color.parseColor("#FF6895"), Color.parseColor("#FFD6BF"))
        }
    }

    /**
     * The collector is launched before the fetch, and the header views are filled synchronously
     * before either coroutine runs.
     */
    @SuppressLint("SetTextI18n")
    override fun initDataLater() {

        with(binding) {
            headerLayout.visibility = if (matchType == "school_sport_meet") View.VISIBLE else View.GONE
            bodyLayout.visibility = if (matchType == "school_sport_meet") View.VISIBLE else View.GONE

            footnoteText.text = scoreViewModel.title
            // The same avatar URL and nickname go to two pairs of views; avatar_def is passed as
            // the placeholder image.
            GlideImageUtil.loadWithPlaceholder(R.drawable.avatar_def, bannerImage, NetworkApi.getInstance().userAvatar)
            GlideImageUtil.loadWithPlaceholder(R.drawable.avatar_def, avatarImage, NetworkApi.getInstance().userAvatar)
            val nickname = NetworkApi.getInstance().nameIntelligently
            rankText.text = nickname
            timeText.text = nickname

            // 获取用户班级信息
            val userSchoolInfo = NetworkApi.getInstance()?.loginRsp?.user?.user_school_info
            // With no school info in the login response, the school and class texts keep their
            // layout defaults.
            if (userSchoolInfo != null) {
                tagText.text = userSchoolInfo.school
                priceText.text = userSchoolInfo.school

                // Prefers class_name; if it is null or blank, the label becomes the UiUtils grade
                // name followed by class_no and 班, so class_no 2 ends in 2班.
                val userClassInfo = userSchoolInfo.class_name.takeIf { !it.isNullOrBlank() } ?: run {
                    UiUtils.getGradeName(userSchoolInfo.grade_no, requireContext()) + "${userSchoolInfo.class_no}班"
                }
                descriptionText.text = userClassInfo
                nameText.text = userClassInfo
            }


            // Appends the schoolgames channel parameter to the H5 base URL and hands it to
            // ShareUtils with the same tag.
            val entryBtnUrl = "${NetworkApi.getInstance().h5TzyDLBaseUrl}?qd=schoolgames"
            ShareUtils.resolveShareCode(requireContext(), entryBtnUrl, "schoolgames") { shareCode ->

            }


            // collectLatest cancels work on a previous value when a newer one arrives; a null
            // value is skipped, so the views keep what they last showed.
            lifecycleScope.launch{

                teamViewModel.myScore.collectLatest { scoreRsp ->
                    scoreRsp?.let {
                        Log.e("MYScore_dialog", it.toString())
                        // Any exception while binding is only logged, so a malformed result can
                        // leave the sheet partly filled instead of crashing it.
                        try {
                            // A missing enrollment number shows as a dash in both views.
                            titleText.text = it.enroll_no ?: "-"
                            subtitleText.text = it.enroll_no ?: "-"


                            // 处理个人数据
                            binding.apply {
                                // scoreText shows only when the personal map has at least one
                                // entry; the drill-rank card is added before the game-item cards,
                                // so it comes first in tabRow.
                                if (it.person_data?.person_game_item_data?.isNotEmpty() == true) {
                                    scoreText.visibility = View.VISIBLE

                                    // 绑定个人竞技排名赛数据
                                    bindPersonalDrillRanks(this@DrareTecMyScoreDialog, it.person_data, binding.tabRow)
                                    // 绑定个人打卡积分赛、团体目标赛数据
                                    bindPersonalGameItems(this@DrareTecMyScoreDialog, it.person_data, binding.tabRow)

                                } else {
                                    scoreText.visibility = View.GONE
                                }
                            }
                            // 处理团队数据
                            binding.apply {
                                if (it.team_data?.team_game_item_data?.isNotEmpty() == true) {

                                    // Team cards are built only when some team map holds the
                                    // GameTeamScoreTarget key; for example, team data whose maps
                                    // hold only DrillRank keys shows no team cards and hides
                                    // countText.
                                    if(!it.team_data?.team_game_item_data?.values?.filter { item -> item.containsKey(
                                            DrareTecType.GameTeamScoreTarget.type
                                        ) }.isNullOrEmpty()){
                                        countText.visibility = View.VISIBLE
                                        it.team_data?.let { it1 ->
                                            // 绑定团队竞技排名赛数据
                                            bindTeamDrillRanks(this@DrareTecMyScoreDialog, it1, binding.chipRow)
                                            // 绑定团队目标赛数据
                                            bindTeamGameItems(this@DrareTecMyScoreDialog, it1, binding.chipRow)
                                        }
                                    }else{
                                        countText.visibility = View.GONE
                                    }


                                } else {
                                    countText.visibility = View.GONE
                                }
                            }

                            // 如果没有个人数据，则显示空状态
                            if (it.person_data?.person_game_item_data?.isEmpty() != false) {
                                showEmptyState(this@DrareTecMyScoreDialog)
                                return@collectLatest
                            }

                            // 显示参与记录和分享按钮
                            binding.dateText.visibility = View.VISIBLE
                            binding.statusText.visibility = View.VISIBLE


                        } catch (ex: Exception) {
                            Log.e("MYScore_dialog", "EX ${ex.message}")
                        }
                    }
                }

            }
            // 加载我的成绩
            lifecycleScope.launch { myScoreFetch(teamViewModel, matchId) }
        }
    }

    /**
     * Each handler uses a debounced listener, so rapid repeated taps do not start duplicate
     * screens or dialogs.
     */
    override fun setListeners() {
        with(binding) {
            // 参与记录按钮
            dateText.setDebouncedClickListener{
                // Opens the records screen with the same matchId this sheet read from its host
                // intent.
                val intent = Intent(requireContext(), DrareTecRecordsActivity::class.java).apply {
                    putExtra("matchId", matchId)
                }
                startActivity(intent)
            }

            // 分享按钮
            statusText.setDebouncedClickListener{
                // post defers the task to a later turn of the main thread's queue instead of
                // running it inside the click; the arguments are passed as they stand.
                statsRow.post(
                    MixedUiCallbackTask(
                        18,this@DrareTecMyScoreDialog,binding
                    )
                )
            }

            // 参赛证
            bodyLayout.setDebouncedClickListener {
                // Reads the flow's current value, so before any result arrives it is null and the
                // toast is shown instead of the dialog.
                var enrollInfo = teamViewModel.myScore.value
                if (enrollInfo != null) {
                    val dialog = EnrollInfoFragment()
                    // The certificate dialog receives only the enrollment number, which may itself
                    // be null.
                    dialog.arguments = bundleOf("enrollNo" to enrollInfo.enroll_no)
                    dialog.show(requireActivity().supportFragmentManager, "EntryCertificateDialog")
                } else {
                    AppCommonUtils.showToast("没有参赛信息")
                }
            }

        }
    }

    /**
     * Adds one card per personal map holding the GameTeamScoreTarget or AccomplishCount key;
     * inside a card, every score entry writes the same views, so when a map has several matching
     * entries the last one wins.
     */
    private fun bindPersonalGameItems(
        fragment: DrareTecMyScoreDialog,
        data: MyResult.PersonData?,
        container: LinearLayoutCompat
    ) {
        // Null data or a null map returns without adding anything, and an empty filter result adds
        // nothing either.
        val items = data?.person_game_item_data?.values
            ?.filter { it.containsKey(DrareTecType.GameTeamScoreTarget.type) || it.containsKey(
                DrareTecType.AccomplishCount.type
            ) }
            ?: return

        items.forEach { item ->
            val itemCardBinding = LinearFormBindingBase.inflate(
                LayoutInflater.from(fragment.requireContext()), container, false
            )

            itemCardBinding.clScoreHeader.background = fragment.personalBackground

            val dashedBackground = DrawableUtils.createDashedStroke(
                strokeWidth = androidx.navigation.GeneralUtils.dpToPx(1),
                dashLength = 0f,
                color = ContextCompat.getColor(fragment.requireContext(), R.color.white)

            )
            itemCardBinding.linScoreInfo.background = dashedBackground

            // Only the score_type values accomplish_count and game_team_score_target fill the
            // card; any other entry leaves the texts set by the layout.
            item.values.forEach { scoreInfo ->
                when (scoreInfo?.score_type) {
                    "accomplish_count" -> {
                        itemCardBinding.tvScoreType.text = "打卡积分赛"
                        // The today/total row hides when today_score is null, while the texts
                        // still fall back to 0; for example, today_score null and score 12 gives a
                        // hidden row holding 0 and 12.
                        itemCardBinding.linScoreInfo.visibility = if (scoreInfo?.today_score != null) View.VISIBLE else View.GONE
                        itemCardBinding.tvTodayVal.text = (scoreInfo?.today_score ?: 0).toString()
                        itemCardBinding.tvDateTitle.text = "今日积分"
                        itemCardBinding.tvTodayScore.text = (scoreInfo?.score ?: 0).toString()
                        itemCardBinding.tvTodayScoreTitle.text = "累计积分"
                    }
                    "game_team_score_target" -> {
                        itemCardBinding.tvScoreType.text = "团体目标赛"
                        itemCardBinding.linScoreInfo.visibility = if (scoreInfo?.today_score != null) View.VISIBLE else View.GONE
                        itemCardBinding.tvTodayVal.text = (scoreInfo?.today_score ?: 0).toString()
                        itemCardBinding.tvDateTitle.text = "今日完成"
                        itemCardBinding.tvTodayScore.text = (scoreInfo?.score ?: 0).toString()
                        itemCardBinding.tvTodayScoreTitle.text = "累计完成"
                    }
                }
            }

            container.addView(itemCardBinding.root)
        }
    }

    /**
     * Builds a single card for all DrillRank-keyed maps, with one ranking tile per score entry;
     * two maps with three entries each give one card with six tiles.
     */
    private fun bindPersonalDrillRanks(
        fragment: DrareTecMyScoreDialog,
        data: MyResult.PersonData?,
        container: LinearLayoutCompat
    ) {
        val items = data?.person_game_item_data?.values
            ?.filter { it.containsKey(DrareTecType.DrillRank.type) } ?: return

        // Returns before inflating, so no empty card is added when nothing matches.
        if (items.isEmpty()) return

        val itemCardBinding = LinearFormBindingBase.inflate(
            LayoutInflater.from(fragment.requireContext()), container, false
        )

        itemCardBinding.clScoreHeader.background = fragment.personalBackground

        val dashedBackground = DrawableUtils.createDashedStroke(
            strokeWidth = androidx.navigation.GeneralUtils.dpToPx(1),
            dashLength = 0f,
            color = ContextCompat.getColor(fragment.requireContext(), R.color.white)

        )
        itemCardBinding.linScoreInfo.background = dashedBackground

        itemCardBinding.tvScoreType.text = "竞技排名赛"
        // The personal detail block is hidden because drill ranks are shown as per-drill tiles in
        // flexLayout instead.
        itemCardBinding.clPersonalDetail.visibility = View.GONE


        items.forEach { itemScoreType ->
            itemScoreType.values.forEach { scoreInfo ->
                val rankingItemBinding = AbstractCardTextBinding.inflate(
                    LayoutInflater.from(fragment.requireContext()),
                    container,
                    false
                )

                GlideImageUtil.loadCropped(
                    androidx.navigation.GeneralUtils.dpToPx(6).toInt(),
                    rankingItemBinding.avatarImage,
                    scoreInfo.drill_picture
                )
                rankingItemBinding.nameText.text = scoreInfo.drill_name
                // A missing display_metric_base is passed as 1 and a missing score as 0; the unit
                // goes into a separate view.
                rankingItemBinding.levelText.text = UiUtils.formatValue(scoreInfo.metric_type, "",scoreInfo.display_metric_base ?: 1, (scoreInfo.score ?: 0).toFloat())
                rankingItemBinding.scoreText.text = scoreInfo.display_metric_unit

                itemCardBinding.flexLayout.addView(rankingItemBinding.root)
            }
        }

        container.addView(itemCardBinding.root)
    }
    /**
     * Adds one card per team map holding the GameTeamScoreTarget key; each entry overwrites the
     * card's header label with its own type name and adds its own value tile to layoutEnd.
     */
    private fun bindTeamGameItems(
        fragment: DrareTecMyScoreDialog,
        data: MyResult.TeamData,
        container: LinearLayoutCompat
    ) {
        val items = data.team_game_item_data?.values
            ?.filter { it.containsKey(DrareTecType.GameTeamScoreTarget.type) } ?: return

        items.forEach { item ->
            val cardBinding = BaseLinearLayoutBinding.inflate(
                LayoutInflater.from(fragment.requireContext()), container, false
            )

            cardBinding.layoutStart.background = fragment.teamBackground

            cardBinding.divider.background = DrawableUtils.createDashedStroke(
                strokeWidth = androidx.navigation.GeneralUtils.dpToPx(1),
                dashLength = 0f,
                color = ContextCompat.getColor(fragment.requireContext(), R.color.white)
            )

            item.values.forEach { scoreInfo ->
                when (scoreInfo?.score_type) {
                    "game_team_score_target" -> cardBinding.textView.text = "团体目标赛"
                    "drill_rank" -> cardBinding.textView.text = "竞技排名赛"
                    "accomplish_count" -> cardBinding.textView.text = "打卡积分赛"
                }

                val itemCardBinding = OnlineMatchMyScoreItemTeamBinding.inflate(
                    LayoutInflater.from(fragment.requireContext()), container, false
                )

                // game_team_score_target and accomplish_count show the score (0 if missing);
                // drill_rank and unknown types get an empty value and label.
                val scoreValue = when (scoreInfo?.score_type) {
                    "game_team_score_target" -> "${scoreInfo.score ?: 0}"
                    "drill_rank" -> ""
                    "accomplish_count" -> "${scoreInfo.score ?: 0}"
                    else -> ""
                }
                itemCardBinding.valueText.text = scoreValue

                val labelText = when (scoreInfo?.score_type) {
                    "game_team_score_target" -> "班级总进度"
                    "drill_rank" -> ""
                    "accomplish_count" -> "班级总积分"
                    else -> ""
                }
                itemCardBinding.titleText.text = labelText
                cardBinding.layoutEnd.addView(itemCardBinding.root)

            }
            container.addView(cardBinding.root)
        }
    }

    /**
     * Builds one card for all DrillRank-keyed team maps, with one tile per entry; entries whose
     * score_type is drill_rank produce empty value and label texts.
     */
    private fun bindTeamDrillRanks(
        fragment: DrareTecMyScoreDialog,
        data: MyResult.TeamData,
        container: LinearLayoutCompat
    ) {
        val items = data.team_game_item_data?.values
            ?.filter { it.containsKey(DrareTecType.DrillRank.type) } ?: return
        // An empty filter result returns before inflating, so no empty card is added.
        if (items.isEmpty()) return

        val cardBinding = BaseLinearLayoutBinding.inflate(
            LayoutInflater.from(fragment.requireContext()), container, false
        )

        cardBinding.layoutStart.background = fragment.teamBackground
        cardBinding.divider.background = DrawableUtils.createDashedStroke(
            strokeWidth = androidx.navigation.GeneralUtils.dpToPx(1),
            dashLength = 0f,
            color = ContextCompat.getColor(fragment.requireContext(), R.color.white)
        )

        cardBinding.textView.text = "竞技排名赛"

        items.forEach { itemScoreType ->
            itemScoreType.values.forEach { scoreInfo ->
                val scoreItemCardBinding = OnlineMatchMyScoreItemTeamBinding.inflate(
                    LayoutInflater.from(fragment.requireContext()), container, false
                )

                val scoreValue =
                    when (scoreInfo?.score_type) {
                        "game_team_score_target" -> "${scoreInfo.score ?: 0}"
                        "drill_rank" -> ""
                        "accomplish_count" -> "${scoreInfo.score ?: 0}"
                        else -> ""
                    }
                scoreItemCardBinding.valueText.text = scoreValue

                val labelText = when (scoreInfo?.score_type) {
                    "game_team_score_target" -> "班级总进度"
                    "drill_rank" -> ""
                    "accomplish_count" -> "班级总积分"
                    else -> ""
                }
                scoreItemCardBinding.titleText.text = labelText
                cardBinding.layoutEnd.addView(scoreItemCardBinding.root)
            }
        }

        container.addView(cardBinding.root)
    }

    /**
     * Reuses views of the main layout as a placeholder: scoreText and actionRow are shown, the
     * overlay gets the shared personal gradient and the footer a dashed stroke.
     */
    private fun showEmptyState(fragment: DrareTecMyScoreDialog) {
        fragment.binding.apply {
            scoreText.visibility = View.VISIBLE
            actionRow.visibility = View.VISIBLE

            overlayLayout.background = fragment.personalBackground
            footerLayout.background = DrawableUtils.createDashedStroke(
                strokeWidth = androidx.navigation.GeneralUtils.dpToPx(1),
                dashLength = 0f,
                color = ContextCompat.getColor(fragment.requireContext(), R.color.white)
            )

            levelText.visibility = View.VISIBLE

            // levelText becomes the entry point for DrillsDialogClick, which receives this
            // fragment.
            levelText.setDebouncedClickListener(DrillsDialogClick(fragment))
        }
    }

}
