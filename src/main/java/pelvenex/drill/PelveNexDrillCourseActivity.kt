/*
 * Runs a drill course and, for the two head-to-head challenge types, turns it into a match against
 * a recorded opponent. initData parses courseBean from the intent JSON. startDrill2 fetches the
 * opponent's record for each non-rest drill before starting it. onCourseDrillEnd compares the
 * player's metric with pkRecord, writes a status into progressList and plays a versus panel for
 * about three seconds before the base flow continues. showCourseEndPage fetches the final result
 * and inflates a result page. progressList is saved and restored across recreation, drillIndex2
 * counts non-rest drills, and the group and call-friend types mostly defer to DrillCourseActivity.
 */
package pelvenex.drill

import android.animation.ValueAnimator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.animation.DispatchingUpdateListener
import app.animation.SwitchUpdateListener
import app.audio.SoundPoolHelper
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.pelvenex.AiCourseBean
import com.fenratia.gkid.network.pelvenex.AiCourseChallengeType
import com.fenratia.gkid.network.pelvenex.CourseResultMultiPk
import com.fenratia.gkid.network.pelvenex.CourseResultV2
import com.fenratia.gkid.network.pelvenex.GroupRecordReq
import com.fenratia.gkid.network.pelvenex.PkRecordData
import com.fenratia.gkid.network.home.BaseDrill
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.model.Drill
import com.fenratia.gsport.ui.base.DelayHideCompletionListener
import com.bravevik.app.R
import com.bravevik.app.ui.play.drill.DrillCourseActivity
import com.bravevik.app.utils.UiUtils
import com.bravevik.app.widegt.drawable.getDp
import com.xw.repo.BubbleSeekBar
import app.databinding.ContentHeaderBinding
import app.databinding.VideoPlayerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.setDebouncedClickListener
import androidx.lifecycle.lifecycleScope

class PelveNexDrillCourseActivity : DrillCourseActivity() {

    /**
     * Parsed from the intent extra in initData. It stays null when the extra is missing or blank,
     * and then isPelveNexCourse is false and most overrides fall back to the base class.
     */
    var courseBean: AiCourseBean? = null

    var progressRecycler: RecyclerView? = null

    /**
     * Opponent record for the current drill. It is assigned in startDrill2 for the two PK types,
     * even from an unsuccessful response, and cleared when the drill has no opponents.
     * onCourseDrillEnd reads it to decide the outcome and, at first inflation only, the right-hand
     * avatar.
     */
    var pkRecord: PkRecordData? = null

    /**
     * Inflated once on the first PK drill end and reused afterwards. The panels and switchers
     * below are looked up from it at that moment.
     */
    var endView: View? = null
    var leftEndLayout: ConstraintLayout? = null
    var resultIcon: ImageView? = null
    var leftScoreSwitcher: TextSwitcher? = null
    var leftSwitcherIndex: Int? = null
    var rightEndLayout: ConstraintLayout? = null
    var rightScoreSwitcher: TextSwitcher? = null
    var rightSwitcherIndex: Int? = null

    /**
     * Every opponent record across all match infos, flattened into one list. Being lazy, it is
     * computed on first read and then fixed, so if it is first read before initData sets
     * courseBean it stays null for the whole activity.
     */
    val matchRecords by lazy {
        courseBean?.matchInfoList?.flatMap { it.record_list ?: listOf() }
    }

    /**
     * Draws progressList as the drill grid. Each call to replaceItems hands it the same list
     * instance again.
     */
    val progressAdapter = ProgressAdapter()

    /**
     * One entry per drill: 0 means not played yet, 1 a win, 3 a draw, -1 a loss and 2 a rest or
     * skipped drill.
     */
    val progressList = arrayListOf<Int>()

    /**
     * Index into each opponent's record_list. It starts at -1 and is incremented only for non-rest
     * drills. For drills [rest, A, rest, B], A reads record 0 and B reads record 1.
     */
    var drillIndex2 = -1;

    /**
     * True only for AI_COURSE_PK and AI_COURSE_PK_FRIEND. The group and call-friend types return
     * false and use the base progress bar and drill end.
     */
    fun isPelveNexCourse(): Boolean {
        return courseBean?.courseChallengeType == AiCourseChallengeType.AI_COURSE_PK ||
                courseBean?.courseChallengeType == AiCourseChallengeType.AI_COURSE_PK_FRIEND
    }

    /**
     * Indices outside the list are ignored, such as -1 or any index before setupSeekBar has filled
     * the list, so early calls leave the grid unchanged.
     */
    fun updateDrillMetric(index: Int, status: Int) {
        if (index in 0 until progressList.size) {
            progressList[index] = status
            progressAdapter.replaceItems(progressList)
        }
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its layout space while it cannot be tapped
     * during a match.
     */
    override fun updateDrillUi(index: Int) {
        super.updateDrillUi(index)
        if (isPelveNexCourse()) {
            backButton.visibility = View.INVISIBLE
        }
    }

    /**
     * In PK mode the index is ignored, because the grid shows per-drill outcomes rather than a
     * position. The grid is redrawn only when there is a list to show.
     */
    override fun updateProgress(index: Int) {
        if (!isPelveNexCourse()) {
            super.updateProgress(index)
        } else if (progressList.size > 0) {
            progressAdapter.replaceItems(progressList)
        }
    }

    /**
     * This must run before setupSeekBar. When a non-empty saved list is restored here,
     * setupSeekBar sees it and does not reset the entries to zeros.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        val json = intent.getStringExtra("course_match_info_list_json")
        if (!json.isNullOrBlank()) {
            courseBean = com.google.gson.Gson().fromJson(json, AiCourseBean::class.java) as AiCourseBean?
        }
        // Without a parsed bean this sets groupRecordId to null.
        groupRecordId = courseBean?.groupRecordId
        if (savedInstanceState != null) {
            val lastProgress = savedInstanceState.getIntArray("progressList")
            if (lastProgress != null && lastProgress.isNotEmpty()) {
                progressList.clear()
                progressList.addAll(lastProgress.toList())
                progressAdapter.replaceItems(progressList)
            }
        }
    }

    /**
     * True once the course is finished. Otherwise it is true only when the current drill allows
     * challenge, some opponent record has a drill_id equal to the drill's name, and match info
     * exists.
     */
    override fun isChallengeMode(): Boolean {
        if (isCourseFinished) {
            return true
        }
        val drill = coursePlaying?.data?.drills?.getOrNull(drillIndex)
        if (drill != null) {
            if (drill.can_challenge) {
                val list = matchRecords?.filterNotNull()?.filter { it.drill_id == drill.name }
                if (!list.isNullOrEmpty()) {
                    if ((courseBean?.matchInfoList?.isNotEmpty() == true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The BubbleSeekBar is still looked up and assigned to seekBar, so base code that reads it
     * finds a view, but it is hidden in favour of the grid.
     */
    override fun setupSeekBar(size: Int) {
        if (!isPelveNexCourse()) {
            super.setupSeekBar(size)
        } else {
            seekBar = overlayView.findViewById<BubbleSeekBar>(R.id.course_progress)
            seekBar.visibility = View.GONE
            progressRecycler = overlayView.findViewById(R.id.progress_recycler)
            progressRecycler?.visibility = View.VISIBLE
            // The span count equals the drill count, so every drill gets one cell in a single row.
            // With 6 drills there are 6 columns.
            progressRecycler?.layoutManager = GridLayoutManager(activity, size)
            progressRecycler?.adapter = progressAdapter
            //汇总progress
            if (progressList.size == 0) {
                // Only an empty list is filled with zeros; a list restored in initData keeps its
                // outcomes.
                progressList.addAll((0 until size).map { 0 })
            }
            progressAdapter.replaceItems(progressList)
        }
    }

    /**
     * Rest drills and non-PK courses hand over immediately. PK drills first record an outcome,
     * show the versus panel and only then call the base method, 3000 ms later.
     */
    override fun onCourseDrillEnd() {
        if (!isPelveNexCourse()) {
            super.onCourseDrillEnd()
            return
        } else if (getDrillAt(drillIndex)?.playing_type == "rest") {
            super.onCourseDrillEnd()
            return
        }
        //1赢 3平 -1输
        var winStatus = 1
        val record = drillPlayer?.record
        if (record != null && pkRecord != null) {
            val drill = getDrillAt(drillIndex)
            // Without a player record or pkRecord the status stays 1. Equal amounts are a draw (3)
            // for every metric type.
            if (record.metric_amount == (pkRecord?.metric_amount ?: 0)) {
                //平
                winStatus = 3
            } else if (drill?.metric_type != null) {
                // For "duration" the lower amount wins: 40 against 45 gives 1, 50 against 45 gives
                // -1. For count, score and distance the higher amount wins. Any other type, or a
                // null metric_type with unequal amounts, counts as a win.
                when (drill.metric_type) {
                    "duration" ->
                        winStatus = if (record.metric_amount > (pkRecord?.metric_amount ?: 0)) {
                            -1
                        } else {
                            1
                        }

                    "count", "score", "distance" ->
                        winStatus = if (record.metric_amount >= (pkRecord?.metric_amount ?: 0)) {
                            1
                        } else {
                            -1
                        }
                    else -> winStatus = 1
                }
            }
        }
        updateDrillMetric(drillIndex, winStatus)

        // The panel is inflated into cl_root at full size on the first PK drill end only. Later
        // drill ends just show it again.
        if (endView == null) {
            endView =
                LayoutInflater.from(context).inflate(R.layout.layout_ai_fitness_course_end, cl_root, false)
            endView?.layoutParams =  ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT)
            cl_root.addView(endView)
            leftEndLayout = endView?.findViewById(R.id.left_end_layout)
            resultIcon = endView?.findViewById(R.id.result_icon)
            // The left side is always the signed-in user's avatar.
            endView?.findViewById<ImageView>(R.id.left_head)?.apply {
                GlideImageUtil.loadWithPlaceholder(R.drawable.ic_default_avatar, this, NetworkApi.getInstance().loginRsp?.user?.user_info?.head_img_url)
            }
            leftScoreSwitcher = endView?.findViewById(R.id.left_score_switcher)
            // A TextSwitcher needs this factory before any text is set; each of its two children
            // is a 60sp white TextView.
            leftScoreSwitcher?.setFactory {
                TextView(activity).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 60f)
                    setTextColor(Color.WHITE)
                }
            }
            leftScoreSwitcher?.inAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.fade_in
            )
            leftScoreSwitcher?.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            rightEndLayout = endView?.findViewById(R.id.right_end_layout)
            // The opponent avatar is loaded only when the image URL is non-blank; otherwise the
            // view keeps whatever the layout gives it.
            endView?.findViewById<ImageView>(R.id.right_head)?.apply {
                (pkRecord?.send_challenge_head_image?:"").takeIf { it.isNotBlank() }?.let {
                    GlideImageUtil.loadWithPlaceholder(R.drawable.ic_default_avatar, this, pkRecord?.send_challenge_head_image)
                }
            }
            rightScoreSwitcher = endView?.findViewById(R.id.right_score_switcher)
            rightScoreSwitcher?.setFactory {
                TextView(activity).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 60f)
                    setTextColor(Color.WHITE)
                }
            }
            rightScoreSwitcher?.inAnimation = AnimationUtils.loadAnimation(
                activity, R.anim.fade_in
            )
            rightScoreSwitcher?.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
        }
        // Chosen on every drill end from the current drill's orientation, so landscape and
        // portrait drills each get their own background.
        endView?.visibility = View.VISIBLE
        endView?.setBackgroundResource(if (getDrillAt(drillIndex)?.orientation ==
            "landscape") R.drawable.ic_ai_fitness_pk_end_bgr else R.drawable.ic_ai_fitness_pk_end_bgr_v)
        // A draw (3) is greater than zero, so it shows the win icon; only -1 shows the fail icon.
        resultIcon?.setImageResource(if (winStatus > 0) R.drawable.ic_icon_ai_fitness_win else R.drawable.ic_icon_ai_fitness_fail)

        leftEndLayout?.run {
            visibility = View.VISIBLE
            // Both panels animate from GeneralUtils.getScreenWidth() / 2 to -15 dp over 500 ms; the reverse runs after
            // the 2500 ms delay below.
            val valueAnim = ValueAnimator.ofInt(GeneralUtils.getScreenWidth() / 2, -15.getDp().toInt())
                .setDuration(500)
            valueAnim.interpolator = AccelerateDecelerateInterpolator()
            valueAnim.addUpdateListener(
                DispatchingUpdateListener(
                    this,
                    1
                )
            )
            // The winStatus just computed goes to this listener along with the activity.
            valueAnim.addListener(
                WinCountAnimListener(
                    this@PelveNexDrillCourseActivity,
                    winStatus
                )
            )
            valueAnim.start()
        }
        rightEndLayout?.run {
            visibility = View.VISIBLE
            val valueAnim = ValueAnimator.ofInt(GeneralUtils.getScreenWidth() / 2, -15.getDp().toInt())
                .setDuration(500)
            valueAnim.interpolator = AccelerateDecelerateInterpolator()
            valueAnim.addUpdateListener(
                SwitchUpdateListener(
                    this,
                    1
                )
            )
            valueAnim.addListener(FailCountAnimListener(this@PelveNexDrillCourseActivity))
            valueAnim.start()
        }
        // The entry sound plays together with the slide-in animations.
        SoundPoolHelper.getInstance().play(applicationContext, "sound/ai_fitness/ai_fitness_in.mp3")

        // Runs in the lifecycle scope, so it is cancelled if the activity is destroyed.
        activity.lifecycleScope.launch { addScore(winStatus) }
        // Timeline: the panels slide in over 0–500 ms, hold, then slide back out over 2500–3000 ms
        // with the exit sound.
        activity.lifecycleScope.launch {
            delay(2500)
            leftEndLayout?.run {
                val valueAnim = ValueAnimator.ofInt(-15.getDp().toInt(), GeneralUtils.getScreenWidth() / 2)
                    .setDuration(500)
                valueAnim.interpolator = AccelerateDecelerateInterpolator()
                valueAnim.addUpdateListener(
                    DispatchingUpdateListener(
                        this,
                        1
                    )
                )
                valueAnim.start()
            }
            rightEndLayout?.run {
                val valueAnim = ValueAnimator.ofInt(-15.getDp().toInt(), GeneralUtils.getScreenWidth() / 2)
                    .setDuration(500)
                valueAnim.interpolator = AccelerateDecelerateInterpolator()
                valueAnim.addUpdateListener(
                    SwitchUpdateListener(
                        this,
                        1
                    )
                )
                valueAnim.start()
            }
            SoundPoolHelper.getInstance().play(applicationContext, "sound/ai_fitness/ai_fitness_out.mp3")
        }
        // This separate coroutine hides the panel at 3000 ms, when the slide-out ends. Only then
        // does the base drill-end handling run, so the next drill waits for the whole animation.
        activity.lifecycleScope.launch {
            delay(3000)
            endView?.visibility = View.GONE
            super.onCourseDrillEnd()
        }
    }

    /**
     * Reads two values and discards them; there is no side effect.
     */
    override fun logCourseType() {
        //只读取类型，不做其他处理
        courseBean?.courseChallengeType
        AiCourseChallengeType.AI_COURSE_PK
    }

    /**
     * Once the course is finished, back returns the result and closes the screen without calling
     * super.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            isCourseFinished) {
            finishWithResult(isCourseFinished)
            return false
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Saved here so initData can restore the grid after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.putIntArray("progressList", progressList.toIntArray())
        super.onSaveInstanceState(outState)
    }

    /**
     * Call-friend courses use the base end page directly. Every other type waits for the resumed
     * state, because launchWhenResumed suspends until then.
     */
    override fun showCourseEndPage() {
        if (courseBean?.courseChallengeType == AiCourseChallengeType.AI_COURSE_CALL_FRIEND) {
            super.showCourseEndPage()
            return
        }
        activity.lifecycleScope.launchWhenResumed {
            val rate = NO_PROGRESS
            // The group type fetches group results and binds the ranking page. The PK types fetch
            // the two-player result and bind the challenge page. Anything else uses the base end
            // page. Missing ids are sent as empty strings.
            if (!isPelveNexCourse()) {
                if (courseBean?.courseChallengeType == AiCourseChallengeType.AI_COURSE_MULTI_PK) {
                    val response = PelveNexRepo.getResultMultiPk(
                        courseBean?.courseId ?: "",
                        courseBean?.courseChallengeId ?: "",
                        courseBean?.groupRecordId ?: ""
                    )
                    bindPkResult(response?.data)
                } else {
                    super.showCourseEndPage()
                }

            } else {
                val response = PelveNexRepo.getResultV2(
                    courseBean?.courseId ?: "",
                    courseBean?.courseChallengeId ?: "",
                    courseBean?.groupRecordId ?: ""
                )
                bindChallengeResult(response?.data)
            }
        }
    }

    override fun onNextDrillShown(index: Int) {
        super.onNextDrillShown(index)
        if (isPelveNexCourse()) {
            backButton.visibility = View.INVISIBLE
        }
    }

    /**
     * In PK mode with isFinished true, rest drills before the current one that are still 0 become
     * 2. The current drill becomes -1 and counts as a lost point, or 2 if it is a rest. The rest
     * drills that directly follow become 2 up to the next non-rest drill.
     */
    override fun onDrillsFinished(isFinished: Boolean) {
        if (!isPelveNexCourse()) {
            super.onDrillsFinished(isFinished)
        } else {
            if (isFinished) {
                val size =  coursePlaying?.data?.drills?.size ?: 0
                //把未注册的休息项都跳过
                for (index in 0 until drillIndex) {
                    // Example with drills [A, rest, B, rest, rest, C], list [1,0,0,0,0,0] and
                    // drillIndex 2: the list ends as [1,2,-1,2,2,0], and C stays 0.
                    if (index >= 0 && progressList.size > index &&
                        progressList[index] == 0 && getDrillAt(index)?.playing_type == "rest") {
                        progressList[index] = 2
                    }
                }
                if (getDrillAt(drillIndex)?.playing_type != "rest") {
                    activity.lifecycleScope.launch { addScore(-1) }
                    updateDrillMetric(drillIndex, -1)
                } else {
                    updateDrillMetric(drillIndex, 2)
                }
                for (index in drillIndex + 1 until size) {
                    if (getDrillAt(index)?.playing_type != "rest") {
                        break
                    }
                    updateDrillMetric(index, 2)
                }
            }
            super.onDrillsFinished(isFinished)
        }
    }

    /**
     * A null drill starts nothing.
     */
    override fun startDrill2(index: Int, drill: BaseDrill?) {
        if (drill == null)
            return
        // A rest drill starts at once with no opponent lookup and does not advance drillIndex2.
        // The grid entry marked is the one at drillIndex.
        if (drill.playing_type == "rest") {
            updateDrillMetric(drillIndex, 2)
            super.startDrill2(index, drill)
            return
        }
        // Incremented before use, so the first non-rest drill reads record 0 of each opponent.
        drillIndex2++
        // 各对手在当前轮次的记录id
        val recordIds: List<String> = courseBean?.matchInfoList?.map {
            // Opponents with no record for this round are dropped, so the list can be shorter than
            // matchInfoList.
            it.record_list?.getOrNull(drillIndex2)?.record_id
        }?.filterNotNull() ?: listOf()
        // Call-friend drills are tagged with the group record id; all other types use the
        // challenge id, or an empty string when it is null.
        drill.event_type = courseBean?.courseChallengeType?.type
        drill.event_id = if (drill.event_type == AiCourseChallengeType.AI_COURSE_CALL_FRIEND.type) courseBean?.groupRecordId  ?: "" else (courseBean?.courseChallengeId?:"")
        // Without match info or any record id this round, the drill starts synchronously with
        // pkRecord cleared. Otherwise the start waits for the fetch below. Every branch inside
        // ends in finishStartDrill, so the drill starts whenever the coroutine runs to completion.
        if ((courseBean?.matchInfoList?.isNotEmpty() == true) && recordIds.isNotEmpty()) {
            //如果有赛前
            drill.drill_mode_name = Drill.DrillMode.challenge.name
            activity.lifecycleScope.launchWhenResumed {
                when (courseBean?.courseChallengeType) {
                    // Group drills that cannot be challenged, failed responses and empty player
                    // lists all start the drill with no challengeInfos.
                    AiCourseChallengeType.AI_COURSE_MULTI_PK -> {
                        if (drill.can_challenge != true) {
                            //不支持对战
                            finishStartDrill(index, drill)
                        } else {
                            val request = GroupRecordReq(
                                courseBean?.courseId ?: "",
                                courseBean?.courseChallengeId ?: "",
                                courseBean?.groupRecordId ?: "", recordIds)
                            val result = PelveNexRepo.groupRecordData(request)
                            if (result?.getSuccess() == true && result?.data != null) {
                                val data = result.data?.challenge_user_infos
                                if (data.isNullOrEmpty()) {
                                    //没有玩家
                                    finishStartDrill(index, drill)
                                } else {
                                    // The lambda always returns an info, so even a null entry
                                    // yields one, with level 1 and metric amount 0.
                                    val goups = data.mapNotNull {
                                        val challengeInfo = BaseDrill.ChallengeInfo()
                                        challengeInfo.challenge_record = it?.record_ext_info
                                        challengeInfo.challenge_his_name = it?.send_challenge_nick_name
                                        challengeInfo.challenge_his_icon = it?.send_challenge_head_image
                                        challengeInfo.challenge_his_level = it?.send_challenge_user_level_no ?: 1
                                        challengeInfo.challenge_metric_amount = it?.metric_amount ?: 0
                                        challengeInfo.record_ext_url = it?.record_ext_url
                                        challengeInfo
                                    }
                                    // Entries without an inline record are downloaded on the IO
                                    // dispatcher one after another, because each withContext
                                    // suspends the map. A failed download leaves an empty record.
                                    // The drill starts only after all downloads finish.
                                    drill.challengeInfos = goups.map { it.also { info ->
                                            if (info.challenge_record.isNullOrBlank()) {
                                                withContext(Dispatchers.IO) {
                                                    ChallengeRecordLoader(info).load()
                                                }
                                            }
                                        }
                                    }
                                    finishStartDrill(index, drill)
                                }
                            } else {
                                finishStartDrill(index, drill)
                            }
                        }
                    }
                    // Only the first record id is used, since these types have a single opponent.
                    AiCourseChallengeType.AI_COURSE_PK_FRIEND,
                    AiCourseChallengeType.AI_COURSE_PK -> {
                        val result = PelveNexRepo.pkRecordData(
                            courseBean?.courseId ?: "",
                            recordIds.firstOrNull() ?: "",
                            courseBean?.groupRecordId ?: "",
                            courseBean?.courseChallengeId ?: ""
                        )
                        // Assigned whatever the outcome, so an unsuccessful response leaves
                        // pkRecord as its data, possibly null. onCourseDrillEnd then keeps the
                        // default win status.
                        pkRecord = result?.data
                        // Opponent info is attached only when the call succeeded, data exists and
                        // the drill allows challenge; the drill starts in every case.
                        if (result != null
                            && result.getSuccess() == true
                            && result.data != null
                            && drill.can_challenge) {
                                drill.challengeInfos = listOf(BaseDrill.ChallengeInfo().also {
                                    it.challenge_record = result.data?.record_ext_info
                                    it.challenge_his_name = result.data?.send_challenge_nick_name
                                    it.challenge_his_icon = result.data?.send_challenge_head_image
                                    it.challenge_his_level = result.data?.send_challenge_user_level_no ?: 1
                                    it.challenge_metric_amount = result.data?.metric_amount ?: 0
                                })
                        }
                        finishStartDrill(index, drill)
                    }
                    else -> finishStartDrill(index, drill)
                }
            }
        } else {
            // Clearing it here means a drill without opponents ends with the default win status.
            pkRecord = null
            super.startDrill2(index, drill)
        }
    }

    /**
     * The base start without any of the opponent setup; every branch of the coroutine in
     * startDrill2 ends here.
     */
    private fun finishStartDrill(index: Int, drill: BaseDrill) {
        super.startDrill2(index, drill)
    }

    /**
     * "Again" on both PK end pages (RetryClickHandler, RetryTapHandler): the same course once
     * more, started from a copy of the intent that opened this one, then this page closes.
     * Written from callers.
     */
    fun retry() {
        startActivity(android.content.Intent(intent))
        finish()
    }

    /**
     * Inflated straight into cl_root on top of the drill views.
     */
    private fun bindPkResult(data: CourseResultMultiPk?) {
        val binding = ContentHeaderBinding.inflate(LayoutInflater.from(activity), cl_root, true)
        binding.ivCourseEndClose.setDebouncedClickListener(FinishWithResultClickHandler(this))
        //数据
        val rank = data?.user_scores?.indexOfLast {
            it?.user_id == NetworkApi.getInstance().userID
        } ?: -1
        // rank is the last index in user_scores whose user_id matches the signed-in user. It is -1
        // when data or the list is null or the user is absent, which gives the plain finished
        // text. Index 0 is the champion message, and index n shows place n+1 in words up to
        // twelfth. Index 12 or more leaves the numeral blank.
        binding.timeText.text = when {
            rank == 0 -> "获得冠军!"
            rank > 0 -> "获得第" + when ("${rank + 1}") {
                "1" -> "一"
                "2" -> "二"
                "3" -> "三"
                "4" -> "四"
                "5" -> "五"
                "6" -> "六"
                "7" -> "七"
                "8" -> "八"
                "9" -> "九"
                "10" -> "十"
                "11" -> "十一"
                "12" -> "十二"
                else -> ""
            } + "名!"
            else -> "比赛结束"
        }
        binding.tvEvaluate.setDebouncedClickListener(RetryClickHandler(this))
        binding.tvCourseReport.setDebouncedClickListener(MultiPkReportClickHandler(data, this))
    }

    /**
     * Inflated into cl_root. The close and retry taps use separate handler classes from the group
     * page.
     */
    private fun bindChallengeResult(data: CourseResultV2?) {
        val binding = VideoPlayerBinding.inflate(LayoutInflater.from(activity), cl_root, true)
        val videoView = binding.videoView
        binding.playButton.setDebouncedClickListener(FinishWithResultTapHandler(this))
        //数据
        val myScore = data?.user_scores?.firstOrNull { it?.user_id == NetworkApi.getInstance().userID }
        val adversaryScore = data?.user_scores?.firstOrNull { it?.user_id != NetworkApi.getInstance().userID }
        binding.qualityText.text = "" + (myScore?.wins ?: 0) + " : " + (adversaryScore?.wins ?: 0)
        // A draw counts as a win for the background and the video choice; only the heading text
        // tells the two apart.
        val isWin = data?.pk_result == "win" || data?.pk_result == "draw"
        binding.nextButton?.let {
            if (isWin) {
                it.setBackgroundResource(R.drawable.icon_win_bg)
            } else {
                it.setBackgroundResource(R.drawable.icon_fail_bg)
            }
        }
        //视频
        try {
            // Plays the raw win or fail clip. Any exception while setting it up hides the controls
            // container and leaves the rest of the page bound.
            val uri = Uri.parse("android.resource://${packageName}/raw/${if (isWin) "win" else "fail"}")
            videoView.setVideoURI(uri)
            videoView.setOnCompletionListener(DelayHideCompletionListener(HideVideoLauncher(this, binding), 1))
            videoView.setOnErrorListener(VideoErrorListener(binding))
            videoView.start()
        } catch (e: Exception) {
            binding.controlsContainer.visibility = View.GONE
        }
        binding.durationText.text = when (data?.pk_result) {
            "win" -> "挑战胜利"
            "draw" -> "平局"
            else -> "挑战失败"
        }
        if (getDrillAt(drillIndex)?.orientation == "landscape") {
            binding.backgroundView.setPadding(42.getDp().toInt(), 28.getDp().toInt(), 42.getDp().toInt(), 28.getDp().toInt())
        }
        //数据
        val finishTime = data?.take_time ?: 0
        // take_time is in milliseconds and is shown as m:ss. 125000 gives 125 seconds, shown as
        // "2:05".
        val minute = finishTime / 1000 / 60
        val second = finishTime / 1000 % 60
        binding.currentTimeText.text = "$minute:${"%02d".format(second)}"
        binding.speedText.setDebouncedClickListener(RetryTapHandler(this))
        binding.titleText.setDebouncedClickListener(SingleReportClickHandler(data, this))
        GlideImageUtil.loadWithPlaceholder(R.drawable.ic_default_avatar, binding.pauseButton, NetworkApi.getInstance().userAvatar)
        binding.authorText.text = NetworkApi.getInstance().nickName
        binding.viewCountText.text = (myScore?.wins ?: 0).toString()
        binding.ratingText.text = UiUtils.formatCount(myScore?.calorie ?: 0)
        GlideImageUtil.loadWithPlaceholder(R.drawable.ic_default_avatar, binding.previousButton, adversaryScore?.head_img_url)
        binding.likeCountText.text = adversaryScore?.nick_name
        binding.shareText.text = "" + (adversaryScore?.wins ?: 0)
        binding.commentCountText.text = UiUtils.formatCount(adversaryScore?.calorie ?: 0)
    }

    companion object {

        private const val NO_PROGRESS = 0
    }
}
