/*
 * Scores camera human-detection results against the current standard pose, shows the score on a
 * clipped progress bar, and runs a 5.1-second countdown that ends early once the best score
 * reaches the completion threshold. findViews loads the pose configuration on an IO coroutine.
 * startDrill resets the counters, sets thresholds from the first standard pose's level and starts
 * the countdown. startDrill reads the lateinit mPoseStandardPoints, which throws if that list has
 * not been assigned yet. Pause, resume and destroy are passed on to both animators, and the skin
 * images come from a lazy asset loader.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.ui.drill.GameDrillBase.AssetLoader
import com.fenratia.gkid.utils.ThrottleUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity
import app.databinding.ClipImageGridBinding
import app.drill.anim.PoseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.animation.DispatchingUpdateListener

class PoseGameActivity : GameKtBaseActivity() {
    /**
     * These defaults equal the level 1 values in applyLevelThresholds; every level keeps ok < good
     * < complete.
     */
    var completeThreshold = 0.7F //完成的阈值
    var goodThreshold = 0.6F //良好的阈值
    var okThreshold = 0.4F // 及格的阈值
    /**
     * Set to true on destroy or drill end and back to false by startDrill.
     */
    var isStopped = false // 是否停止
    lateinit var mBinding: ClipImageGridBinding
    /**
     * The pose that PoseScoring.scorePose compares each frame against; startDrill resets it to 0.
     */
    var poseIndex: Int = START_INDEX
    var hitCount: Int = 0
    var missCount: Int = 0

    /**
     * Running maximum of the raw score, not the normalized bar value, so it can be compared
     * directly with completeThreshold.
     */
    var bestProgress: Float = 0F

    lateinit var viewRects: Map<View, Rect>

    lateinit var mDetectPoseList: List<DetectPoseConfig>
    lateinit var mPoseStandardPoints: List<PoseStandardPoints>
    var initialIndexes: List<Int> = mutableListOf(START_INDEX)
    /**
     * Passed into PoseScoring.scorePose on every scored frame, so its contents carry across
     * frames.
     */
    val poseStates = LinkedHashMap<Int, MutableMap<Int, PosePointInfo>>()

    override fun findViews() {
        super.findViews()
        // Inflated with attachToRoot true, so the grid is added straight into sceneLayout.
        mBinding = ClipImageGridBinding.inflate(activity.layoutInflater, sceneLayout, true)
        // Exceptions are printed and swallowed, so a failed load leaves the lateinit config lists
        // unassigned.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                initPostConfig(this@PoseGameActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initDataLater() {
        super.initDataLater()
        // Accessing drillResources here is what creates the lazy loader before prepare runs.
        drillResources.prepare()
    }

    private val drillResources by lazy {
        // With a null drillData, the string template puts "null" into the folder path.
        AssetLoader("drill/${drillData?.playing_type}").also {
            it.playingType = drillData?.playing_type
        }
    }

    /**
     * Loads 45 drawables named "0" to "44"; startDrill shows index 0 before the countdown starts.
     */
    val numberDrawables by lazy {
        (0..44).map { drillResources.drawable("$it") }
    }

    val countdownAnimator by lazy {
        // Runs from 0 to 5.1 over 5100 ms, so the animated value equals elapsed seconds.
        val animator = ValueAnimator.ofFloat(0f, 5.1f)
        animator.duration = 5100
        animator.addUpdateListener(DispatchingUpdateListener(this, 4))
        // The end callback also fires when drawHumanAction calls end() early, because
        // ValueAnimator.end() notifies its listeners.
        animator.addListener(PoseJudgeAnimListener(this))
        animator
    }

    val pulseAnimator by lazy {
        // Five shared float boxes, so the update listener and the lifecycle listener read and
        // write the same values.
        val onEach = (1..5).map { kotlin.jvm.internal.Ref.FloatRef() }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 1000
        animator.addUpdateListener(
            PoseFadeUpdateListener(
                this,
                onEach[0],
                onEach[1],
                onEach[2],
                onEach[3],
                onEach[4]
            )
        )
        animator.addListener(
            PoseGameAnimListener(
                this,
                onEach[0],
                onEach[1],
                onEach[2],
                onEach[3],
                onEach[4]
            )
        )
        animator
    }

    val secondaryAnimationDrawable by lazy {
        // The cast throws ClassCastException if the resource does not inflate to an
        // AnimationDrawable.
        androidx.appcompat.content.res.AppCompatResources.getDrawable(
            activity,
            R.drawable.app_drawable_presented_00009_1
        ) as AnimationDrawable
    }
    val animationDrawable by lazy {
        androidx.appcompat.content.res.AppCompatResources.getDrawable(
            activity,
            R.drawable.app_drawable_presented_00009_2
        ) as AnimationDrawable
    }

    override fun endDrill() {
        super.endDrill()
        // Runs the destroy cleanup too, so both animators end and isStopped becomes true.
        onActivityDestroy()
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        isStopped = true

        // Touching these lazy properties creates the animators if they were never started.
        countdownAnimator.end()
        pulseAnimator.end()

    }


    override fun onActivityPause() {
        super.onActivityPause()
        // Only running animators are paused, and onActivityResume resumes only paused ones, so an
        // animator that was never started stays idle.
        if (countdownAnimator.isRunning) {
            countdownAnimator.pause()

        }
        if (pulseAnimator.isRunning) {
            pulseAnimator.pause()
        }
    }

    override fun onActivityResume() {
        super.onActivityResume()
        if (countdownAnimator.isPaused) {
            countdownAnimator.resume()
        }
        if (pulseAnimator.isPaused) {
            pulseAnimator.resume()
        }
    }

    override fun startDrill() {
        super.startDrill()
        isStopped = false
        // 初始化 所有信息
        poseIndex = 0
        // Thresholds follow the first standard pose's difficulty, which matches poseIndex 0.
        applyLevelThresholds(mPoseStandardPoints[0].level)
        hitCount = 0
        missCount = 0
        bestProgress = 0F
        mBinding.markImage.setImageDrawable(numberDrawables[0])
        countdownAnimator.start()

        mBinding.wrapperLayout.background = drillResources.drawable("c_bg")
        mBinding.startImage.background = drillResources.drawable("c_particle")
        mBinding.startImage.setImageDrawable(drillResources.drawable("c_rect_1"))
        mBinding.endImage.setImageDrawable(drillResources.drawable("c_rect_2"))
        mBinding.badgeImage.setImageDrawable(drillResources.drawable("c_rect_3"))
        mBinding.iconImage.setImageDrawable(drillResources.drawable("c_rect_4"))
        mBinding.pointImage.setImageDrawable(drillResources.drawable("c_rect_4"))
        mBinding.clipView.background = drillResources.drawable("progress_bg")
        mBinding.clipView.setImageDrawable(drillResources.drawable("progress_gradient"))
        mBinding.frameImage.setImageDrawable(drillResources.drawable("light_tl"))
        mBinding.overlayImage.setImageDrawable(drillResources.drawable("light_tr"))
        mBinding.leftImage.setImageDrawable(drillResources.drawable("light_bl"))
        mBinding.rightImage.setImageDrawable(drillResources.drawable("light_br"))
    }

    override fun onLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        super.onLayoutChanged(
            view,
            left,
            top,
            right,
            bottom,
            oldLeft,
            oldTop,
            oldRight,
            oldBottom
        )
        // The follow-up work is posted to the UI thread instead of running inside the layout
        // callback.
        runOnUiThread(com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 23))
    }

    /**
     * Any level other than 0, 1 or 2 leaves the current thresholds unchanged.
     */
    fun applyLevelThresholds(level: Int) {
        when (level) {
            0 -> {
                okThreshold = .5F
                goodThreshold = .7F
                completeThreshold = .8F
            }

            1 -> {
                okThreshold = .4F
                goodThreshold = .6F
                completeThreshold = .7F
            }

            2 -> {
                okThreshold = .3F
                goodThreshold = .5F
                completeThreshold = .6F
            }
        }
    }

    /**
     * The score is clamped to [0, completeThreshold] and then divided by it, so the bar is full at
     * the threshold. With a threshold of 0.7, a score of 0.35 gives 0.5, 0.9 gives 1.0 and -0.2
     * gives 0.
     */
    fun setProgress(progress: Float) {
        var progress = progress
        if (progress < 0) progress = 0F
        else if (progress > completeThreshold) progress = completeThreshold
        progress /= completeThreshold
        mBinding.clipView.mProgress = progress
    }

    override fun onValueUpdated(progress: Float) {

    }

    override fun drawHumanAction(
        b: HumanResult?,
        width: Int,
        height: Int,
        cameraChanging: Boolean,
    ): Boolean {
        // A null result returns false without calling super.
        if (b == null) return false
        if (drillActive) {
            // Scoring runs later on the main dispatcher, so the super result below is returned
            // before this frame is scored.
            activity.lifecycleScope.launch(Dispatchers.Main) {

                // pose_lock 返回值不超过 1000 时跳过本次检测
                if ((ThrottleUtil.elapsedSince("pose_lock") ?: 0L) <= 1000) return@launch
                // 检测是否与存储的姿势匹配
                val progress: Float = PoseScoring.scorePose(
                    poseIndex,
                    b,
                    mDetectPoseList,
                    mPoseStandardPoints,
                    poseStates,
                    0.40f
                )
                // The bar shows this frame's score, while bestProgress keeps the peak.
                setProgress(progress)
                bestProgress = if (bestProgress < progress) progress else bestProgress
                if (bestProgress >= completeThreshold) {
                    // Ending the countdown early hands control to PoseJudgeAnimListener's end
                    // handling.
                    countdownAnimator.end()
                }
            }
        }
        return super.drawHumanAction(b, width, height, cameraChanging)
    }

    fun scaleViewWithin(
        view: View,
        p1: Float,
        p2: Float,
        p3: Float,
        maxHeight: Int?,
        maxWidth: Int?,
    ) {
        // Linear interpolation from p1 to p2 by p3. For example, p1 = 1, p2 = 1.5 and p3 = 0.5
        // give 1.25.
        val scale =
            (p2 - p1) * p3 + p1
        // If the scaled laid-out size would exceed either limit, the view keeps its previous
        // scale.
        if (maxHeight != null && view.height * scale > maxHeight) return
        if (maxWidth != null && view.width * scale > maxWidth) return

        PoseUtils.setUniformScale(
            scale,
            view
        )
    }

    companion object {
        const val START_INDEX = 0
        fun scaleViewWithinDefault(
            activity: PoseGameActivity,
            view: View,
            p1: Float,
            p2: Float,
            p3: Float,
        ) {
            // Passing null for both limits means no size check is made.
            activity.scaleViewWithin(view, p1, p2, p3, null, null)
        }

        @JvmStatic
        fun lerpViewAlpha(
            activity: PoseGameActivity,
            view: View,
            p1: Float,
            p2: Float,
            p3: Float,
        ) {
            // Same interpolation as scaleViewWithin, with no clamping to 0 to 1.
            val alpha = (p2 - p1) * p3 + p1
            view.alpha = alpha
        }

        @JvmStatic
        fun onPoseHit(activity: PoseGameActivity, poseIndex: Int, point: PointF) {
            // Records the hit first and then refreshes the score, so the sound and the score
            // animation follow the updated state.
            activity.onHit(false, poseIndex)
            activity.refreshDrillScore()
            activity.playSoundPoolAsserts("sound/success/succeed_2_6.mp3")
            activity.showScoreAnim(poseIndex, point, true)
        }
    }
}
