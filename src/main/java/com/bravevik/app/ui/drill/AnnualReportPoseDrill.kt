/*
 * Runs a single-pose camera drill. startDrill resets state, takes the first entry of poseIds,
 * loads that pose's frame and the decoration drawables, and starts a five-second countdown
 * animator. drawHumanAction scores each camera result on the main thread, but only once
 * ThrottleUtil reports more than 1000 ms for the lock key. The clamped score drives the clip
 * view's progress, and a capture runs once per drill when the best score reaches passScore.
 * findViews must run before startDrill, because it inflates the binding and starts the loading
 * that fills the pose lists startDrill reads.
 */
package com.bravevik.app.ui.drill

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import app.animation.DispatchingUpdateListener
import app.animation.SwitchUpdateListener
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.fenratia.gkid.utils.NetworkUtils
import com.fenratia.gkid.network.gsport.RecordRsp
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gkid.utils.ThrottleUtil
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.ui.base.DelegatingActivity
import com.google.gson.Gson
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import com.bravevik.app.ui.record.ReportActivity
import com.bravevik.app.ui.settings.SetRankOpActivity
import com.bravevik.app.utils.AppCommonUtils
import app.databinding.ClipLayoutBinding
import com.fenratia.gsport.widget.PaintColorUpdateListener
import app.drill.anim.PoseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import voice.DrillModel

class AnnualReportPoseDrill : GameKtBaseActivity(){

    /**
     * Set true by onActivityDestroy and false by startDrill; the progress animator's end handler
     * reads it before starting the transition.
     */
    var drillEnded: Boolean = false
    var canScore: Boolean = true

    /**
     * Only ever set to 0 in this class, so currentPoseId is always poseIds[0], which is 9. It is
     * used as an index into both frameDrawables (45 entries, 0..44) and mPoseStandardPoints.
     */
    var poseIndex: Int = 0
    val poseIds = arrayListOf(9, 3, 7, 15, 28)
    var currentPoseId: Int = poseIds[poseIndex]

    /**
     * Highest score seen since startDrill reset it to 0; the capture check compares it, not the
     * latest score, against passScore.
     */
    var bestScore:Float = 0f

    lateinit var mBinding: ClipLayoutBinding

    /**
     * Both lists are filled by the loader launched on the IO dispatcher in findViews. Reading them
     * earlier, as startDrill and drawHumanAction do, throws UninitializedPropertyAccessException.
     */
    lateinit var mDetectPoseList: List<DetectPoseConfig>
    lateinit var mPoseStandardPoints: List<PoseStandardPoints>

    val poseStates = LinkedHashMap<Int, MutableMap<Int, PosePointInfo>>()

    /**
     * Upper clamp and divisor in updateProgress, so it must stay above zero. The config in
     * findViews overwrites it, then applyLevelPassScore in startDrill.
     */
    internal var passScore: Float = 0.65f

    private var gameConfig: GameConfig? =null

    @Keep
    data class GameConfig(
        val posePassScore:Float = .65f,
    ){}

    private val resourceLoaderLazy = lazy {
        AssetLoader("drill/pose").apply {
            this.playingType = "pose"
        }
    }
    private val resourceLoader by resourceLoaderLazy

    internal val effectPlayerLazy = lazy {
        DrillModel(activity, "pose")
    }
    private val effectPlayer by effectPlayerLazy

    /**
     * Loads drawables named "0" to "44" on first access, which is in startDrill. The list index
     * equals the pose id, and missing assets stay as null entries.
     */
    val frameDrawablesLazy = lazy {
        val list = arrayListOf<Drawable?>()
        val suffixList = 0..44
        for (i in suffixList){
            list.add(resourceLoader.drawable(i.toString()))
        }
        list
    }
    private val frameDrawables by frameDrawablesLazy

    /**
     * Created on first read. onActivityPause, onActivityResume and onActivityDestroy read it too,
     * so they build it even if it was never started.
     */
    private val countdownAnimatorLazy = lazy {
        ValueAnimator.ofFloat(0f, 5.1f).setDuration(5 * 1000L).apply{
            addUpdateListener(PaintColorUpdateListener(this@AnnualReportPoseDrill, 4))
            addListener(AnnualReportAnimListener(this@AnnualReportPoseDrill))
        }
    }
    val countdownAnimator by countdownAnimatorLazy

    /**
     * The five alpha values live in this closure and persist across runs. Each keeps the last
     * value computed inside its window, since later frames no longer write it. Example: at p =
     * 0.65, alpha03 = alpha04 = 0.5.
     */
    private val progressAnimatorLazy = lazy {
        var alpha01 = 0f
        var alpha02 = 0f
        var alpha03 = 0f
        var alpha04 = 0f
        var alpha05 = 0f
        ValueAnimator.ofFloat(0f, 1f).setDuration(1000).apply{
            addUpdateListener {
                val p = it.animatedValue as Float
                alpha05 = p * 1
                // The second half of the run maps p from 0.5..1 onto np 0..1. At p = 0.75, np =
                // 0.5, statueTop alpha is 0.5, and the requested scale is 2 + (1 - 2) * 0.5 = 1.5.
                if (p >= 0.5f){
                    val np = (p - 0.5f) * 2
                    lerpAlpha(mBinding.statueTop, 0f, 1f , np)
                    // The clip view's y and x are passed as the height and width limits, so a
                    // frame whose scaled size would exceed them leaves the previous scale in
                    // place.
                    scaleViewWithinBounds(mBinding.statueTop,2f,1f,np,mBinding.clipView.y.toInt(),mBinding.clipView.x.toInt())

                    alpha01 = np
                }
                if (p >= 0.5f && p < 0.6f){
                    val np = (p - 0.5f) * 10
                    alpha02 = np
                }
                if (p >= 0.6f && p < 0.7f){
                    val np = (p - 0.6f) * 10
                    alpha03 = 1 - np
                    alpha04 = np
                }
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                    lerpAlpha(mBinding.statueTop, 0f, 1f, 0f)
                }

                override fun onAnimationEnd(animation: Animator) {
                    lerpAlpha(mBinding.statueTop, 0f, 1f, 1f)
                    lerpAlpha(mBinding.textCilin, 0f, 1f, alpha02)
                    lerpAlpha(mBinding.textCixiang, 0f, 1f, alpha04)
                    // With min 1 and max 0 this sets 1 - alpha03, which equals alpha04 because
                    // alpha03 was computed as 1 - np.
                    lerpAlpha(mBinding.textCixiang, 1f, 0f, alpha03)
                    // The guard keeps a second end event from restarting the transition while it
                    // is already playing, or after the drill has ended.
                    if (!drillEnded && !transitionAnimator.isRunning){
                        transitionAnimator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Android also delivers onAnimationEnd after a cancel, so the end handler then
                    // sets statueTop back to full alpha.
                    lerpAlpha(mBinding.statueTop, 0f, 1f, alpha01)
                }

                override fun onAnimationRepeat(animation: Animator) {}

            })
        }
    }
    internal val progressAnimator by progressAnimatorLazy

    /**
     * Plays closeIcon's fade-in (500 ms), a hold (200 ms), the 1 to 0.3 shrink (800 ms), and then
     * the bottom set (1000 ms), about 2.5 s in total. The canvas width and height are read once,
     * when this set is first built.
     */
    internal val transitionAnimatorLazy = lazy {
        val fadeInAnimator = ObjectAnimator.ofFloat(mBinding.closeIcon, "alpha", 0f, 1f).setDuration(500)
        val holdAnimator = ObjectAnimator.ofFloat(mBinding.closeIcon, "alpha", 1f, 1f).setDuration(200)
        val shrinkAnimator = ValueAnimator.ofFloat(1f, 0.3f).setDuration(800).apply {
            addListener(AnnualReportPoseAnimListener(this@AnnualReportPoseDrill))
            addUpdateListener(DispatchingUpdateListener(this@AnnualReportPoseDrill, 2))
        }
        val bottomAnimatorSet = AnimatorSet().apply {
            val xAnimator = ObjectAnimator.ofFloat(
                mBinding.closeIcon,
                "translationX",
                0f,
                getCanvasWidth().toFloat()
            )
            val yAnimator = ObjectAnimator.ofFloat(
                mBinding.closeIcon,
                "translationY",
                0f,
                -getCanvasHeight().toFloat()
            )
            val scaleAnimator = ValueAnimator.ofFloat(0.3f, 0f)
            scaleAnimator.addUpdateListener(SwitchUpdateListener(this@AnnualReportPoseDrill,2))
            val alphaAnimator = ObjectAnimator.ofFloat(mBinding.closeIcon, "alpha", 1f, 0f)
            // Set on the AnimatorSet, so it overrides the duration of all four children played
            // together.
            duration = 1000
            playTogether(xAnimator, yAnimator, scaleAnimator, alphaAnimator)
        }

        AnimatorSet().apply {
            playSequentially(fadeInAnimator, holdAnimator, shrinkAnimator, bottomAnimatorSet) //播放动画
            addListener(AnnualReportAnimatorListener(this@AnnualReportPoseDrill))
        }
    }

    private val transitionAnimator by transitionAnimatorLazy

    /**
     * Levels 0 and 1 use the configured pass score or 0.65, and level 2 uses a fixed 0.6. Any
     * other level leaves passScore as it was.
     */
    fun applyLevelPassScore(level: Int) {
        when (level) {
            0 -> passScore = gameConfig?.posePassScore ?: .65f
            1 -> passScore = gameConfig?.posePassScore ?: .65f
            2 -> passScore = .6f
        }
    }

    /**
     * Clamps the score to 0..passScore, then divides by passScore. With passScore 0.65, a score of
     * 0.39 gives 0.6, 0.8 gives 1.0, and -0.1 gives 0.
     */
    fun updateProgress(score: Float) {
        var normalizedScore = if (score < 0f) {
            0f
        } else if (score > passScore) {
            passScore
        } else {
            score
        }
        val progress = normalizedScore / passScore
        mBinding.clipView.mProgress = progress
    }

    /**
     * Computes min + (max - min) * percent without clamping. For example, min 1, max 0 and percent
     * 0.3 give alpha 0.7.
     */
    fun lerpAlpha(view: View,min:Float,max:Float,percent:Float){
        (max - min).times(percent).plus(min).let { alpha ->
            view.alpha = alpha
        }
    }

    /**
     * Left empty; progress comes from drawHumanAction instead.
     */
    override fun onValueUpdated(score: Float) {
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean
    ): Boolean {
        // A null result returns false without calling super.
        if (humanResult == null){
            return false
        }
        if(drillActive){
            // Each frame launches a separate main-thread coroutine, so scoring and the progress
            // update never run off the UI thread.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                val duration = ThrottleUtil.elapsedSince("pose_lock")
                // A null elapsed time counts as 0, so that frame skips scoring.
                if ((duration ?: 0L) > 1000) {
                    val score = PoseScoring.scorePose(
                        currentPoseId,
                        humanResult,
                        mDetectPoseList,
                        mPoseStandardPoints,
                        poseStates,
                        0.2f
                    )
                    updateProgress(score)
                    bestScore = bestScore.coerceAtLeast(score)
                    // Capture happens at most once per drill. canScore is cleared before the
                    // capture starts, and startDrill sets it back to true.
                    if (bestScore >= passScore && canScore) {
                        canScore = false
                        // Suspends this coroutine until the capture's run returns. canScore is
                        // already false, so frames arriving meanwhile cannot start a second
                        // capture.
                        withContext(Dispatchers.Default) {
                            CaptureNiceBmpCoroutine(this@AnnualReportPoseDrill).run()
                        }
                    }
                }
            }

        }
        return super.drawHumanAction(humanResult, width, height, cameraChanging)
    }

    override fun onLayoutChanged(
        targetView: View?,
        viewLeft: Int,
        viewTop: Int,
        viewRight: Int,
        viewBottom: Int,
        newWidth: Int,
        newHeight: Int,
        oldWidth: Int,
        oldHeight: Int
    ) {
        super.onLayoutChanged(
            targetView,
            viewLeft,
            viewTop,
            viewRight,
            viewBottom,
            newWidth,
            newHeight,
            oldWidth,
            oldHeight
        )
    }

    /**
     * Hides the drill's root view, then runs the same teardown as onActivityDestroy, which sets
     * drillEnded and ends both animators.
     */
    override fun endDrill() {
        super.endDrill()
        mBinding.root.visibility = View.GONE
        onActivityDestroy()
    }

    override fun findViews() {
        super.findViews()
        // Passing true attaches the inflated layout to sceneLayout at once.
        val dataBindingUtil = ClipLayoutBinding.inflate(
            activity.layoutInflater,
            sceneLayout,
            true
        )
        mBinding = dataBindingUtil
        timeLayout.visibility = View.GONE
        scoreLayout.visibility = View.GONE
        // Runs concurrently with the rest of findViews and returns before loading completes; the
        // pose lists are unset until it finishes.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // PostConfigLoader reads both asset lists into mDetectPoseList/mPoseStandardPoints and fills poseStates.
            PostConfigLoader(this@AnnualReportPoseDrill).load()
        }
        drillData?.let {
            // Gson returns null for empty JSON, and in that case the defaults stay.
            Gson().fromJson(it.game_config, GameConfig::class.java)?.let { config ->
                gameConfig = config
                passScore = config.posePassScore
            }
        }
    }

    override fun initDataLater() {
        super.initDataLater()
        // Prepares the loader that frameDrawables and startDrill read their drawables from.
        resourceLoader.prepare()
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // Set before end() so that the progress animator's end handler, which checks this flag,
        // does not start the transition.
        drillEnded = true
        countdownAnimator.end()
        progressAnimator.end()
    }

    override fun onActivityPause() {
        super.onActivityPause()
        // Only a running animator is paused, and onActivityResume resumes only paused ones, so an
        // animator that is idle here is never started by a resume.
        if (countdownAnimator.isRunning){
            countdownAnimator.pause()
        }
        if (progressAnimator.isRunning){
            progressAnimator.pause()
        }
    }

    override fun onActivityResume() {
        super.onActivityResume()
        if (countdownAnimator.isPaused){
            countdownAnimator.resume()
        }
        if (progressAnimator.isPaused){
            progressAnimator.resume()
        }
    }

    override fun onRecordUpload(resultRsp: RecordRsp) {
        super.onRecordUpload(resultRsp)
        // Both early returns show a toast and skip stopDrill, so the drill keeps running until a
        // later upload succeeds.
        if (!NetworkUtils.isNetworkConnected(applicationContext)) {
            toastShort("请打开网络")
            return
        }
        val recordRsp = recordRsp
        if (recordRsp == null || recordRsp.data == null) {
            toastLong("正在生成报告，请稍等。。。")
            return
        }
        // The preference flag makes the rank-option screen appear only the first time, unless
        // isExamRank sends the user straight to the report.
        if (PrefsUtil.getBoolean(applicationContext, "rank.op.guide.show", false) || isExamRank) {
            ReportActivity.startReport(applicationContext, recordRsp.data.report_url, false)
        } else {
            SetRankOpActivity.startWithDrill(
                applicationContext,
                AppCommonUtils.gson.toJson(recordRsp.data),
                false
            )
            PrefsUtil.putBoolean(applicationContext, "rank.op.guide.show", true)
        }
        // Reached only after one of the two screens has been launched.
        stopDrill(true, true, false)
    }


    override fun startDrill() {
        super.startDrill()
        drillEnded = false
        canScore = true
        poseIndex = 0
        // Must be set before the next line, which uses it to index mPoseStandardPoints. That list
        // therefore needs more than 9 entries for the current pose.
        currentPoseId = poseIds[poseIndex]
        applyLevelPassScore(mPoseStandardPoints[currentPoseId].level)
        bestScore = 0f
        mBinding.tagImage.setImageDrawable(
            frameDrawables.get(
                currentPoseId
            )
        )
        // The countdown restarts on each startDrill call, while the decoration drawables below are
        // fetched again from the loader.
        countdownAnimator.start()
        val laun_bg = resourceLoader.drawable("c_bg")
        mBinding.containerLayout.background = laun_bg
        val p_particle = resourceLoader.drawable("c_particle")
        mBinding.badgeImage.apply {
            background = p_particle
            setImageDrawable(resourceLoader.drawable("c_rect_1"))
        }
        val rect_2 = resourceLoader.drawable("c_rect_2")
        mBinding.shadowImage.setImageDrawable(rect_2)
        val rect_3 = resourceLoader.drawable("c_rect_3")
        mBinding.coverImage.setImageDrawable(rect_3)
        val rect_4 = resourceLoader.drawable("c_rect_4")
        mBinding.maskImage.setImageDrawable(rect_4)
        val rect_4_2 = resourceLoader.drawable("c_rect_4")
        mBinding.avatarImage.setImageDrawable(rect_4_2)

        val p_bg = resourceLoader.drawable("progress_bg")
        mBinding.clipView.apply {
            background = p_bg
            setImageDrawable(resourceLoader.drawable("progress_gradient"))
        }
        val tl = resourceLoader.drawable("light_tl")
        mBinding.checkImage.setImageDrawable(tl)
        val tr = resourceLoader.drawable("light_tr")
        mBinding.starImage.setImageDrawable(tr)
        val bl = resourceLoader.drawable("light_bl")
        mBinding.leftImage.setImageDrawable(bl)
        val br = resourceLoader.drawable("light_br")
        mBinding.rightImage.setImageDrawable(br)
    }

    fun scaleViewWithinBounds(view: View,
                              start: Float,
                              end: Float,
                              percent: Float,
                              maxHeight: Int? = null,
                              maxWidth: Int? = null) {
        // Interpolates from start to end. For example, start 2, end 1 and percent 0.5 give 1.5, so
        // a 200 px tall view is scaled only if 300 px is within maxHeight.
        val scale = (end - start) * percent + start
        // 如果没有传 maxHeight，则只按比例缩放，不限制高度；否则做限制判断
        val canScaleByHeight = maxHeight?.let { view.height * scale <= it } ?: true
        // 如果没有传 maxWidth，则只按比例缩放，不限制宽度；否则做限制判断
        val canScaleByWidth = maxWidth?.let { view.width * scale <= it } ?: true

        // 只有当两者都允许缩放时，才真正执行缩放
        if (canScaleByHeight && canScaleByWidth) {
            PoseUtils.setUniformScale(scale, view)
        }

    }


    companion object {
        /** The host activity of [drill], for the posted tasks. */
        @JvmStatic
        fun getHostActivity(drill: AnnualReportPoseDrill): DelegatingActivity = drill.activity
    }
}
