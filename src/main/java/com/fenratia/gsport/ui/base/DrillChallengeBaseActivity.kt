/*
 * Runs a challenge overlay on a drill activity that ranks the user's live score against earlier
 * recorded attempts, each replayed over elapsed time. initData queues loadChallengeInfos on a
 * single-thread executor, which fetches any missing record and appends usable infos to
 * challengeInfoList. initScene then builds one history row per info plus a row for the user, and
 * startDrill turns each info into a DrillChallenge tied by index to its row. On each drawn frame
 * the challengers are advanced, and score changes re-sort rankedHolders and animate the rows into
 * their new slots. At upload the final rank against all challengers is stored on the record.
 */
package com.fenratia.gsport.ui.base

import okhttp3.OkHttpClient
import okhttp3.Request
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.welvodex.WelvoDexRepo
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.funsport.GameData
import com.fenratia.gkid.network.pelvenex.AiCourseChallengeType
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.utils.DensityUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.launchCoroutine
import com.fenratia.gsport.model.record.DrillChallenge
import com.fenratia.gsport.model.record.Record
import com.fenratia.gsport.widget.RoomCircleView
import com.fenratia.gsport.widget.RunHalfView
import com.fenratia.gsportuibase.R
import com.google.gson.Gson
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.min

abstract class DrillChallengeBaseActivity : DrillCompetitionVerifyActivity() {

    /**
     * Uploads what a game drill collected (e.g. CrazyFruitDrill's props). Tied to the activity's
     * lifecycle; a failure is dropped and nothing goes back to the caller.
     */
    fun submitData(data: GameData) {
        activity.lifecycleScope.launchCoroutine {
            WelvoDexRepo.uploadGameData(data)
        }
    }

    /**
     * Row geometry in pixels. initSizes seeds these from dp sizes. The layout listener in
     * setupChallengeViews then overwrites selfExpandedHeight, historyItemHeight and itemSpacing
     * with measured values, while selfHeight keeps its seeded value.
     */
    @JvmField var selfExpandedHeight = 0f
    @JvmField var selfHeight = 0f
    @JvmField var historyItemHeight = 0f
    @JvmField var itemSpacing = 0f
    /**
     * Set by setupChallengeViews, or by startDrill for the PK event types. Methods that reach it
     * with !! need one of those to have run first.
     */
    @JvmField var challengeContainer: ConstraintLayout? = null
    @JvmField var selfHolder: SelfViewHolder? = null
    /**
     * One holder per entry of challengeInfoList, in the same order; buildChallenges pairs them by
     * index.
     */
    @JvmField val historyHolders: MutableList<HistoryViewHolder> = ArrayList()
    @JvmField val logTag = "DrillChallengeActivity"
    /**
     * Filled by buildChallenges from challengeInfoList; each challenge's viewHolder is the history
     * row at its index.
     */
    @JvmField val challenges: MutableList<DrillChallenge> = ArrayList()
    /**
     * Appended on the executor thread by loadChallengeInfos and iterated on the UI thread;
     * copy-on-write lets a reader walk a snapshot while appends happen.
     */
    @JvmField val challengeInfoList = CopyOnWriteArrayList<BaseDrill.ChallengeInfo>()
    /**
     * A single thread, so queued loads run one after another; onDestroy shuts it down.
     */
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Holds every history holder plus the user's holder. refreshRanking sorts it by score, and its
     * order is what layoutItems places on screen.
     */
    @JvmField val rankedHolders: MutableList<RankEntry> = ArrayList()

    /**
     * Number of rows the container height and the layoutItems offsets are sized for.
     */
    open fun getVisibleCount(): Int = 8

    /**
     * Ratio of row spacing to row height. With the default typeface a 55 dp row gets 71.5 dp of
     * spacing, leaving gaps; otherwise it gets 46.75 dp, so neighbouring rows overlap.
     */
    open fun getItemScale(): Float = if (getScoreTypeface() === defaultTypeface) 1.3f else 0.85f

    /**
     * Called on the UI thread from drawObject when a challenger's replay yields a non-zero score.
     * Only count challenges rewrite that row's text and re-rank.
     */
    open fun onChallengeScoreChanged(record: DrillChallenge) {
        if (isCountChallenge()) {
            updateScore(record.viewHolder.scoreTextView, record.record, false)
            refreshRanking()
        }
    }

    open fun createSelfView(): View =
        inflateAndResize(R.layout.layout_drill_score_challenge_my)

    open fun createHistoryView(): View =
        inflateAndResize(R.layout.layout_drill_score_challenge_his)

    /**
     * Returns -1 when no verdict applies, otherwise Integer.compare of the user's margin: 1 ahead,
     * 0 tied, -1 behind. For count, score and distance the user must pass the best target, so
     * targets 40 and 50 with 52 reached give a delta of 2 and a result of 1. For duration lower is
     * better, and the check waits for forceCheck on a completed record: targets 60 and 75 with 55
     * reached give 60 - 55 = 5 and a result of 1.
     */
    final override fun isChallengeSuccess(forceCheck: Boolean): Int {
        if (!isChallengeMode()) return -1
        val currentRecord = getCurrentRecord() ?: return -1
        if (challenges.isEmpty()) return -1
        // Best and worst target across all challengers; min starts at Int.MAX_VALUE so the first
        // target always replaces it.
        var maxScore = 0
        var minScore = Int.MAX_VALUE
        for (challenge in challenges) {
            val score = challenge.targetMetricAmount
            if (score > maxScore) maxScore = score
            if (score < minScore) minScore = score
        }
        return when (getDrillData().metric_type) {
            "duration" -> {
                if (forceCheck &&
                    currentRecord.is_complete == 1
                ) {
                    val newTarget = minScore
                    val delta = newTarget - record!!.metric_amount
                    Integer.compare(delta, 0)
                } else {
                    -1
                }
            }
            "count",
            "score",
            "distance" -> {
                val newTarget = maxScore
                val delta = record!!.metric_amount - newTarget
                Integer.compare(delta, 0)
            }
            else -> -1
        }
    }

    /**
     * Re-ranks the rows from current scores. Challengers take their record's score truncated to
     * Int, and the user takes getCurrentScore. The list sort is stable, so equal scores keep their
     * previous order. Rank labels are rewritten on every call, but rows move only when some rank
     * index changed, and the success sound can fire only when the user's own rank changed.
     */
    fun refreshRanking() {
        // Empty until setupChallengeViews has run, so earlier calls do nothing.
        if (rankedHolders.size == 0) return
        val background = selfHolder!!.ivBackground
        // Widens the user's background to the container width when it is narrower.
        if (background != null && background.width < challengeContainer!!.width) {
            DensityUtils.setWidth(challengeContainer!!.width.toFloat(), selfHolder!!.ivBackground)
        }
        for (challenge in challenges) {
            challenge.viewHolder.score = challenge.record.score.toInt()
        }
        this.selfHolder!!.score = getCurrentScore()
        rankedHolders.sort()
        var changed = false
        var isMeChange = false
        for (i in rankedHolders.indices) {
            val block = rankedHolders[i]
            if (block.holder.rank != i) {
                changed = true
                if (block.holder === this.selfHolder) {
                    isMeChange = true
                }
                block.holder.rank = i
            }
            // Labels are one-based, so index 0 shows "1.".
            block.holder.rankTextView?.text = String.format(Locale.CHINA, "%d.", i + 1)
        }
        if (changed) {
            layoutItems(isMeChange)
        }
    }

    /**
     * Acts only once a container exists, and releases the user's border view before dropping its
     * holder.
     */
    fun clearViews() {
        if (challengeContainer != null) {
            challengeContainer!!.removeAllViews()
            historyHolders.clear()
            if (selfHolder != null) {
                selfHolder!!.rhv?.release()
            }
            selfHolder = null
            rankedHolders.clear()
        }
    }

    /**
     * Rebuilds the rows from scratch: one history row per entry challengeInfoList holds at this
     * moment, then the user's row, stacked in list order with the user last. The first placement
     * uses the dp estimates. The listener waits for a layout pass in which the user's row has a
     * real height, takes the measured heights, resizes the container and lays out again, then
     * removes itself so it runs once with real sizes.
     */
    fun setupChallengeViews() {
        clearViews()
        initSizes()
        challengeContainer = findViewById(R.id.cl_drill_score_challenge)
        challengeContainer!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                var requestAnotherLayout = false
                if (selfHolder!!.itemView.height > 0) {
                    requestAnotherLayout = true
                    selfExpandedHeight = selfHolder!!.itemView.height.toFloat()
                    if (historyHolders.size > 0) {
                        historyItemHeight = historyHolders[0].itemView.height.toFloat()
                        itemSpacing = historyItemHeight * getItemScale()
                    }
                    // The container fits the user's row plus one spacing per further visible row.
                    // For example, 5 rows with 8 visible give selfHeight + 4 * itemSpacing.
                    val totalHeight = selfHeight + itemSpacing * (min(rankedHolders.size, getVisibleCount()) - 1)
                    challengeContainer!!.apply {
                        layoutParams.height = totalHeight.toInt()
                        // Reassigning layoutParams makes the view request a layout with the new
                        // height.
                        layoutParams = layoutParams
                    }
                    layoutItems(false)
                }
                if (requestAnotherLayout) {
                    challengeContainer!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        // Always true after clearViews, so history rows are recreated on every call.
        if (historyHolders.size == 0) {
            for (info in challengeInfoList) {
                val view = createHistoryView()
                challengeContainer!!.addView(view)
                val viewHolder = HistoryViewHolder(view, getScoreTypeface()).apply {
                    historyHolders.add(this)
                }
                if (!TextUtils.isEmpty(info.challenge_his_icon)) {
                    GlideImageUtil.loadRoundedUrl(viewHolder.ivIcon, info.challenge_his_icon)
                }
            }
        }

        if (selfHolder == null) {
            val view = createSelfView()
            challengeContainer!!.addView(view)
            selfHolder = SelfViewHolder(view, getScoreTypeface())
            // The dance game variant swaps the user's background and hides the border view.
            if ("dance_game" == getDrillData().event_type) {
                selfHolder!!.ivBackground!!.setBackgroundResource(R.drawable.rect_room_purple)
                selfHolder!!.rhv!!.visibility = View.INVISIBLE
            }
            val loginResponse = NetworkApi.getInstance().loginRsp
            val userInfo = loginResponse.data.user_info
            if (userInfo != null && !TextUtils.isEmpty(userInfo.head_img_url)) {
                GlideImageUtil.loadRoundedUrl(selfHolder!!.ivIcon, userInfo.head_img_url)
            }
        }
        // Initial stacking places history rows at y = 0, itemSpacing, 2 * itemSpacing and so on,
        // with the user below them at height. height grows only while the row count is under
        // getVisibleCount, so with 3 challengers it ends at 3 * itemSpacing and the container at
        // that plus selfHeight.
        var height = 0f
        var y = 0f
        rankedHolders.clear()
        var rank = 0
        for (historyHolder in historyHolders) {
            historyHolder.rank = rank
            historyHolder.scoreTextView!!.text = 0.toString()
            historyHolder.score = 0
            rankedHolders.add(RankEntry().apply { holder = historyHolder })
            // Subtracting half of (row height minus spacing) centers the row in its slot. A 55 dp
            // row with 46.75 dp spacing shifts up by 4.125 dp.
            animateTranslationY(
                y - (historyItemHeight - itemSpacing) / 2.0f,
                historyHolder.itemView,
            )
            rank++
            y += itemSpacing
            if (rank < getVisibleCount()) {
                height += itemSpacing
            }
        }
        selfHolder!!.rank = rank
        selfHolder!!.scoreTextView!!.text = 0.toString()
        selfHolder!!.score = 0
        DensityUtils.setWidth(-1f, selfHolder!!.ivBackground)

        rankedHolders.add(RankEntry().apply { holder = selfHolder!! })

        // The user's row is taller than selfHeight by the expanded margin, so it shifts up by half
        // the difference: (67.5 - 58) / 2 = 4.75 dp with the seeded sizes.
        animateTranslationY(
            height - (selfExpandedHeight - selfHeight) / 2.0f,
            selfHolder!!.itemView,
        )
        DensityUtils.setHeight(height + selfHeight, challengeContainer!!)
    }

    /**
     * Fills the person panel. The first slot shows the logged-in user's avatar and nickname, slots
     * two to four show the first three entries of drillData.challengeInfos, and a slot without an
     * entry is hidden. The base class runs after the slots are filled.
     */
    final override fun refreshPersonViews() {
        val container: MutableList<ConstraintLayout?> = ArrayList()
        container.add(personPanel.findViewById<ConstraintLayout>(R.id.cl_person_me))
        container.add(personPanel.findViewById<ConstraintLayout>(R.id.cl_person_1))
        container.add(personPanel.findViewById<ConstraintLayout>(R.id.cl_person_2))
        container.add(personPanel.findViewById<ConstraintLayout>(R.id.cl_person_3))
        for (i in container.indices) {
            val ivRankIcon = container[i]!!.findViewById<ImageView>(R.id.iv_drill_challenge_avatar)
            val tvRankUser = container[i]!!.findViewById<TextView>(R.id.tv_drill_challenge_user)!!
            if (i == 0) {
                val loginResponse = NetworkApi.getInstance().loginRsp
                val userInfo = loginResponse.data.user_info
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.head_img_url)) {
                        GlideImageUtil.loadRoundedUrl(ivRankIcon, userInfo.head_img_url)
                    }
                    tvRankUser.text = userInfo.nick_name
                }
            } else {
                val index = i - 1
                if (drillData.challengeInfos != null && drillData.challengeInfos.size > index) {
                    container[i]!!.visibility = View.VISIBLE
                    GlideImageUtil.loadRoundedUrl(ivRankIcon, drillData.challengeInfos[index].challenge_his_icon)
                    tvRankUser.text = drillData.challengeInfos[index].challenge_his_name
                } else {
                    container[i]!!.visibility = View.GONE
                }
            }
        }
        super.refreshPersonViews()
    }

    /**
     * shutdownNow interrupts a load still running on the executor; the user's border view is then
     * released.
     */
    override fun onDestroy() {
        super.onDestroy()
        executor.shutdownNow()
        if (selfHolder != null) {
            selfHolder!!.rhv?.release()
        }
    }

    /**
     * In a count challenge with replay data, the user's score goes into its own row and the rows
     * are re-ranked; otherwise the base score display is used.
     */
    override fun refreshDrillScore() {
        if (isCountChallenge() && hasChallengeRecords()) {
            updateScore(selfHolder!!.scoreTextView, getCurrentRecord(), true)
            refreshRanking()
        } else {
            super.refreshDrillScore()
        }
    }

    /**
     * With challengers present, break detection uses isRecordBroke(1f, false) and plays break
     * sound 1; otherwise the base check runs.
     */
    final override fun checkRecordBreak() {
        if (isCountChallenge() && hasChallengeRecords()) {
            if (isRecordBroke(1f, false)) {
                playBreakSound(1)
            }
        } else {
            super.checkRecordBreak()
        }
    }

    /**
     * Challenges are built before super.startDrill runs. For count challenges with replay data,
     * the ranking container replaces the score panel. In move mode the side and bottom panels are
     * hidden and the container is re-anchored to the parent.
     */
    override fun startDrill() {
        if (isChallengeMode()) {
            buildChallenges()
            if (isCountChallenge()) {
                if (hasChallengeRecords()) {
                    challengeContainer!!.visibility = View.VISIBLE
                    scorePanelView?.visibility = View.GONE

                    if (isMove()) {
                        leftPanelView?.visibility = View.INVISIBLE
                        middlePanelView?.visibility = View.INVISIBLE
                        rightPanelView?.visibility = View.INVISIBLE
                        bottomPanelView?.visibility = View.INVISIBLE

                        val params2 = challengeContainer!!.layoutParams as ConstraintLayout.LayoutParams
                        // -1 is ConstraintLayout.LayoutParams.UNSET and 0 is PARENT_ID. This
                        // clears the top and end constraints and ties start and bottom to the
                        // parent with 22 dp and 10 dp margins.
                        params2.topToTop = -1
                        params2.endToEnd = -1
                        params2.startToStart = 0
                        params2.marginStart = dpToPx(22.0f)
                        params2.bottomToBottom = 0
                        params2.bottomMargin = dpToPx(10.0f)
                        challengeContainer!!.layoutParams = params2
                    }
                } else {
                    challengeContainer!!.visibility = View.GONE
                    scorePanelView?.visibility = View.VISIBLE
                }
            }
        } else if (AiCourseChallengeType.AI_COURSE_PK.type == getDrillData().event_type ||
            AiCourseChallengeType.AI_COURSE_MULTI_PK.type == getDrillData().event_type ||
            AiCourseChallengeType.AI_COURSE_PK_FRIEND.type == getDrillData().event_type ||
            AiCourseChallengeType.AI_COURSE_CALL_FRIEND.type == getDrillData().event_type
        ) {
            // These PK event types keep the ranking container hidden and the plain score panel
            // shown. The container is looked up here because setupChallengeViews runs only for
            // count challenges.
            if (challengeContainer == null) {
                challengeContainer = findViewById(R.id.cl_drill_score_challenge)
            }
            if (challengeContainer != null) {
                challengeContainer!!.visibility = View.GONE
            }
            scorePanelView?.visibility = View.VISIBLE
        }
        super.startDrill()
        // getCurrentRecord is dereferenced with !! here, so a record must exist once
        // super.startDrill returns. The first challenger's record id is stored on its own, and
        // every challenger's id goes into the list in challenge order.
        if (isChallengeMode()) {
            if (challenges.isNotEmpty()) {
                getCurrentRecord()!!.setChallenge_record_id(challenges[0].record.record_id)
                val challengeRecordIds = ArrayList<String>()
                for (challenge in challenges) {
                    challengeRecordIds.add(challenge.record.record_id)
                }
                getCurrentRecord()!!.setChallenge_record_ids(challengeRecordIds)
            }
        }
    }

    /**
     * In challenge mode the record gets a one-based rank among the user and all challengers before
     * the base upload.
     */
    override fun uploadRecord(drillRecord: Record, oldRecord: Record?) {
        if (isChallengeMode()) {
            var rankNo = 1
            if (getCurrentRecord() != null && challenges.size != 0) {
                // Higher is better for every metric except duration. A count of 30 against targets
                // 40, 25 and 30 gives rank 2, since ties do not rank ahead. A duration of 30
                // against the same targets also gives rank 2, from the 25.
                val isCount =
                    "duration" != getDrillData().metric_type
                // Each challenger ahead of the current result moves the rank down by one
                for (drillChallenge in challenges) {
                    if (isCount) {
                        if (drillChallenge.targetMetricAmount >
                            getCurrentRecord()!!.metric_amount
                        ) {
                            ++rankNo
                        }
                    } else {
                        if (drillChallenge.targetMetricAmount <
                            getCurrentRecord()!!.metric_amount
                        ) {
                            ++rankNo
                        }
                    }
                }
            }
            // Without a current record or any challengers, the rank stays 1.
            drillRecord!!.setChallenge_rank_no(rankNo)
        }
        super.uploadRecord(drillRecord, oldRecord)
    }

    /**
     * Turns each info into a started DrillChallenge. The record is parsed from its JSON and given
     * the info's metric amount; a parse failure is logged and the challenge is still tried with no
     * record. Info i takes history row i, so infos appended after the rows were built hit an index
     * error that is logged, and those infos are skipped.
     */
    fun buildChallenges() {
        challenges.clear()
        var i = 0
        while (i < challengeInfoList.size) {
            val challengeRecord = challengeInfoList[i].challenge_record
            var record: Record? = null
            val gson = Gson()
            try {
                // 解析挑战数据
                record = gson.fromJson(challengeRecord, Record::class.java)
                record!!.setMetric_amount(
                    challengeInfoList[i].challenge_metric_amount,
                )
            } catch (e: Exception) {
                LogUtils.exception(logTag, e)
            }
            try {
                val challenge = DrillChallenge().setRecord(record)
                challenge.setChallengeInfo(challengeInfoList[i])
                challenge.viewHolder = historyHolders[i]
                challenges.add(challenge)
                challenge.start()
            } catch (ex: Exception) {
                LogUtils.exception(logTag, ex)
            }
            i++
        }
    }

    /**
     * Runs on the executor. An info without a record fetches it from record_ext_url; a failed
     * fetch is printed and leaves the record empty. Only infos with a record are appended.
     */
    fun loadChallengeInfos(client: OkHttpClient) {
        // Only infos with no inline record but with a record_ext_url are fetched. execute blocks
        // this thread until the call ends or the 10 s timeouts set in initData expire, and use
        // closes the response.
        val infos: List<BaseDrill.ChallengeInfo>? = getDrillData().challengeInfos
        if (infos != null) {
            for (info in infos) {
                if (TextUtils.isEmpty(info.challenge_record) && !TextUtils.isEmpty(info.record_ext_url)) {
                    val request = Request.Builder().url(info.record_ext_url).build()
                    try {
                        client.newCall(request).execute().use { response ->
                            if (response.isSuccessful) {
                                info.challenge_record = response.body!!.string()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(info.challenge_record)) {
                    challengeInfoList.add(info)
                }
            }
        }
    }

    /**
     * Both tests require challenge mode. Any metric type other than "duration", including unknown
     * ones, counts as a count challenge.
     */
    fun isDurationChallenge(): Boolean =
        isChallengeMode() && "duration" == drillData.metric_type

    open fun isCountChallenge(): Boolean =
        isChallengeMode() && "duration" != drillData.metric_type

    /**
     * After each base draw of a started challenge drill, every challenger is advanced to the
     * elapsed time. Only an interaction with a non-zero score triggers an update, posted with
     * runOnUiThread so the row's views change on the main thread.
     */
    override fun drawObject(needJump: Boolean) {
        super.drawObject(needJump)
        if (!isChallengeMode() || !drillStarted()) return
        val elapsedMs = getElapsedMills()
        var i = 0
        while (i < challenges.size) {
            val challenge = challenges[i]
            val interaction = challenge.onInteraction(elapsedMs)
            // 处理互动记录
            if (interaction != null && interaction.getScore() != null && interaction.getScore()!!.toDouble() != 0.0) {
                runOnUiThread {
                    onChallengeScoreChanged(challenge)
                }
            }
            i++
        }
    }

    /**
     * The ranking layout is inflated only for count challenges; setupChallengeViews later looks it
     * up by id.
     */
    override fun initViewStub() {
        super.initViewStub()
        if (isCountChallenge()) {
            inflateViewStub(R.id.vs_drill_score_challenge)
        }
    }

    /**
     * The static pendingChallengeInfos is consumed here once. It fills drillData only when
     * drillData has no infos, and it is cleared either way. The load is then queued on the
     * executor, so initData returns before any download finishes.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        if (isChallengeMode()) {
            val builder = OkHttpClient.Builder()
            val unit = TimeUnit.SECONDS
            builder.connectTimeout(10L, unit)
            builder.readTimeout(10L, unit)
            builder.writeTimeout(10L, unit)
            val client = builder.build()
            if (pendingChallengeInfos != null) {
                if (drillData.challengeInfos == null ||
                    drillData.challengeInfos.size == 0
                ) {
                    drillData.challengeInfos = pendingChallengeInfos
                }
                pendingChallengeInfos = null
            }
            executor.submit(Runnable { loadChallengeInfos(client) })
        }
    }

    override fun initScene() {
        super.initScene()
        if (isCountChallenge()) {
            setupChallengeViews()
        }
    }

    /**
     * Wraps one row so rankedHolders can be sorted by that row's score.
     */
    class RankEntry : Comparable<RankEntry> {
        lateinit var holder: BaseViewHolder

        // Higher scores sort first
        override fun compareTo(other: RankEntry): Int {
            // Computes other minus this: with this at 50 and other at 30 the result is -20, so 50
            // comes first. A holder not yet set throws and compares as equal.
            return try {
                other.holder.score - holder.score
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }
    }

    /**
     * rank is the row's index in rankedHolders, score is the value it is sorted by, and duration
     * sets the length of the scale pulse.
     */
    open class BaseViewHolder(@JvmField val itemView: View) {
        @JvmField var rankTextView: TextView? = null
        @JvmField var rank = 0
        @JvmField var score = 0
        @JvmField var animatorSet: AnimatorSet? = null
        @JvmField var duration = 300L
    }

    /**
     * The one-argument constructor finds only the border and icon, leaving the score text, rank
     * text and background null. setupChallengeViews uses the typeface constructor.
     */
    class SelfViewHolder : BaseViewHolder {
        @JvmField val rhv: RunHalfView?
        @JvmField val ivIcon: ImageView?
        @JvmField var ivBackground: ImageView? = null
        @JvmField var scoreTextView: TextView? = null

        constructor(view: View) : super(view) {
            rhv = view.findViewById(R.id.rhv_my_icon_border)
            ivIcon = view.findViewById(R.id.iv_my_icon)
        }

        constructor(view: View, typeface: Typeface) : super(view) {
            rhv = view.findViewById(R.id.rhv_my_icon_border)
            ivBackground = view.findViewById(R.id.iv_background)
            ivIcon = view.findViewById(R.id.iv_my_icon)
            scoreTextView = view.findViewById(R.id.tv_my_score)
            rankTextView = view.findViewById(R.id.tv_my_no)
            try {
                scoreTextView?.typeface = typeface
                rankTextView?.typeface = typeface
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Builds, but does not start, a pulse of the border and icon in which each axis goes 1.0,
         * 1.1, 1.0, 0.9, 1.0 over duration. Each play call adds an animator that starts with the
         * set, so all four run together.
         */
        fun createScaleAnimator(): AnimatorSet {
            val animatorSet = AnimatorSet()
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    rhv,
                    "scaleX",
                    1.0f,
                    1.1f,
                    1.0f,
                    0.9f,
                    1.0f,
                ).setDuration(
                    duration,
                ),
            )
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    rhv,
                    "scaleY",
                    1.0f,
                    1.1f,
                    1.0f,
                    0.9f,
                    1.0f,
                ).setDuration(
                    duration,
                ),
            )
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    ivIcon,
                    "scaleX",
                    1.0f,
                    1.1f,
                    1.0f,
                    0.9f,
                    1.0f,
                ).setDuration(
                    duration,
                ),
            )
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    ivIcon,
                    "scaleY",
                    1.0f,
                    1.1f,
                    1.0f,
                    0.9f,
                    1.0f,
                ).setDuration(
                    duration,
                ),
            )
            return animatorSet
        }
    }

    /**
     * Holder for a challenger row. Its one-argument constructor leaves the score text null, and
     * its pulse matches the user's.
     */
    class HistoryViewHolder : BaseViewHolder {
        @JvmField val rhv: RoomCircleView?
        @JvmField val ivIcon: ImageView?
        @JvmField var scoreTextView: TextView? = null

        constructor(view: View) : super(view) {
            rhv = view.findViewById(R.id.rhv_his_icon_border)
            ivIcon = view.findViewById(R.id.iv_his_icon)
            rankTextView = view.findViewById(R.id.tv_his_no)
        }

        constructor(view: View, typeface: Typeface) : super(view) {
            rhv = view.findViewById(R.id.rhv_his_icon_border)
            ivIcon = view.findViewById(R.id.iv_his_icon)
            scoreTextView = view.findViewById(R.id.tv_his_score)
            rankTextView = view.findViewById(R.id.tv_his_no)
            try {
                scoreTextView?.typeface = typeface
                rankTextView?.typeface = typeface
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun createScaleAnimator(): AnimatorSet {
            val animatorSet = AnimatorSet()
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    rhv,
                    "scaleX",
                    1.0f,
                    1.1f,
                    1.0f,
                    0.9f,
                    1.0f,
                ).setDuration(
                    duration,
                ),
            )
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    rhv,
                    "scaleY",
                    1.0f,
                    1.1f,
                    1.0f,
                    0.9f,
                    1.0f,
                ).setDuration(
                    duration,
                ),
            )
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    ivIcon,
                    "scaleX",
                    1.0f,
                    1.1f,
                    1.0f,
                    0.9f,
                    1.0f,
                ).setDuration(
                    duration,
                ),
            )
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    ivIcon,
                    "scaleY",
                    1.0f,
                    1.1f,
                    1.0f,
                    0.9f,
                    1.0f,
                ).setDuration(
                    duration,
                ),
            )
            return animatorSet
        }
    }

    /**
     * Seeds the geometry from dp sizes passed through getScaledSize. setupChallengeViews replaces
     * most of these with measured heights after the first layout.
     */
    open fun initSizes() {
        selfExpandedHeight = getScaledSize(
            dpToPx(67.5f).toFloat(),
        )
        selfHeight = getScaledSize(dpToPx(58.0f).toFloat())
        historyItemHeight = getScaledSize(dpToPx(55.0f).toFloat())
        itemSpacing = getItemScale() * historyItemHeight
    }

    /**
     * Moves every row to its slot in rankedHolders order. yPrev steps by selfHeight after the user
     * and by itemSpacing after others, while the user's own offset, totalHeight, grows only for
     * the first getVisibleCount() - 1 history rows. With 8 slots and the user ninth, the eighth
     * history row is hidden and the user lands at 7 * itemSpacing, taking the last visible slot.
     * animateMore plays the success sound when the user's change put them first.
     */
    open fun layoutItems(animateMore: Boolean) {
        if (animateMore && selfHolder!!.rank == 0) {
            playSuccessYeah()
        }
        var totalHeight = 0f
        var yPrev = 0f
        var index = 0
        var meFound = false
        for (rankedEntry in rankedHolders) {
            if (rankedEntry.holder === selfHolder) {
                animateTranslationY(
                    totalHeight - (selfExpandedHeight - selfHeight) / 2.0f,
                    rankedEntry.holder.itemView,
                )
                meFound = true
            } else {
                // 其他头像动画
                animateTranslationY(
                    yPrev - (historyItemHeight - itemSpacing) / 2.0f,
                    rankedEntry.holder.itemView,
                )
                if (index < getVisibleCount() - 1) {
                    totalHeight += itemSpacing
                }
                if (index == getVisibleCount() - 1 && !meFound) {
                        rankedEntry.holder.itemView.visibility =
                            View.INVISIBLE
                } else {
                        rankedEntry.holder.itemView.visibility =
                            View.VISIBLE
                }
            }
            yPrev += if (rankedEntry.holder === selfHolder) selfHeight else itemSpacing
            index++
        }
    }

    /**
     * True only when the first challenger has at least one replay interaction. Any exception, such
     * as a missing record, counts as false.
     */
    open fun hasChallengeRecords(): Boolean = try {
        challenges.size > 0 && challenges[0].record!!.getInteractions().size > 0
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * Overridable hooks that supply the record and score used for ranking and verdicts.
     */
    open fun getCurrentRecord(): Record? = record

    open fun getCurrentScore(): Int = getScore()

    companion object {
        // Static handoff of challenge infos, read and cleared by initData.
        @JvmField
        var pendingChallengeInfos: List<BaseDrill.ChallengeInfo>? = null

        // Animates the view's translationY from its present value to y over 300 ms. The view must
        // be non-null.
        @JvmStatic
        fun animateTranslationY(
            y: Float,
            view: View?,
        ) {
            val animator = ObjectAnimator.ofFloat(view, "translationY", view!!.translationY, y)
            animator.duration = 300
            animator.start()
        }
    }
}
