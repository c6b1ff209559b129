/*
 * Runs a football step drill in which the player steps over a detected ball with alternating feet.
 * Camera frames reach drawHumanAction and are passed to handleHumanResult on the UI thread. There
 * the ball box is tracked, and a start gate stays closed until the shrunken ball box fits inside
 * targetRect. After that, foot crossings over the ball's top edge are counted. Each accepted step
 * is throttled by minScoreIntervalMs and scores 5 points. It can also show one of three stage
 * animations, chosen by how long hits have been going on. onSceneShow resets the gate, the armed
 * flags, the step side and the stage state before each run.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.graphics.RectF
import android.os.SystemClock
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.GeneralUtils
import app.camera5.CameraRenderer
import app.geometry.AppUtils
import app.ui.ViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.Job
import debug.DebugConfig
import pose.BodyPointUtils
import voice.DrillModel
import androidx.lifecycle.lifecycleScope

class FootballOutsideStepActivity : BaseDrillActivity() {
    /**
     * Parsed from drillData.game_config in readConfig. android_minScoreInterval is in seconds and
     * is converted to milliseconds there.
     */
    @Keep
    data class GameConfig(
        val android_footMoreRate: Float = 0.2f,
        val android_minScoreInterval: Float = 0.1f

    )

    /**
     * Uptime in milliseconds of the last step that passed the throttle in onKneeHit. It starts at
     * 0.
     */
    private var lastCheckTime: Long = 0
    private var stepScoreJob: Job? = null

    private var viewSize: Int = 0
    private var viewBottomMargin: Int = 0

    /**
     * Holds the last ball box whose score passed ball_visible. Frames without such a box leave it
     * unchanged, so step checks keep using the previous box.
     */
    private val detectRect by lazy { RectF() }

    /**
     * 左脚是否可用于检测
     */
    private var leftStepArmed = false

    /**
     * 右脚是否可用于检测
     */
    private var rightStepArmed = false
    /**
     * Records which foot made the last counted step. Once a score exists, only the opposite foot
     * can count next.
     */
    private var lastStepWasLeft = false

    val playConfig by lazy { DrillModel(activity, drillData?.playing_type) }

    override fun onSceneReady() {
        // Both checks stop a view from being added twice if this callback runs again, because
        // addView throws for a view that already has a parent.
        if (sceneLayout.indexOfChild(waitingView) == -1) {
            sceneLayout.addView(waitingView)
        }
        stageViews.forEach {
            if (sceneLayout.indexOfChild(it) == -1) sceneLayout.addView(it)
        }
    }

    override fun onSceneStart() {
        // waitingView and stageViews read these sizes when they are first created. A view created
        // before this runs keeps a size of 0.
        viewSize = toCanvasWidth(160f).toInt()
        viewBottomMargin = toCanvasWidth(20f).toInt()
    }

    override fun drawHumanAction(
        human: HumanResult?,
        width: Int,
        height: Int,
        isMirror: Boolean,
    ): Boolean {
        // Views are touched while handling the result, so the work is posted to the UI thread. The
        // frame result is then returned to the base class unchanged.
        runOnUiThread { handleHumanResult(human) }

        return super.drawHumanAction(human, width, height, isMirror)
    }

    override fun onSceneRelease() {
        // Cancels any pending FootballShowLottieCoroutine so it cannot run after the scene is
        // released.
        stepScoreJob?.cancel(null)
        stepScoreJob = null

        waitingView.run { if (isAnimating) cancelAnimation() }
        arrayOf(*stageViews).forEach { it.cancelAnimation() }
    }

    override fun onSceneShow() {
        //重置状态
        awaitingStart = true

        leftStepArmed = false
        rightStepArmed = false
        lastStepWasLeft = false

        hitStartTime = -1
        activeStageView = null
        arrayOf(*stageViews).forEach { it.visibility = View.INVISIBLE }


        waitingView.run {
            AppUtils.loadLottie(this, playConfig, "waiting")
            visibility = View.VISIBLE
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    internal fun handleHumanResult(human: HumanResult?) {
        if (!drillStarted() || human == null) return

        val humans = human.getbBoxes()
        if (!humans.isNullOrEmpty()) {
            // INITIAL_STAGE (0) is reused here as the index of the first box.
            val item = humans[INITIAL_STAGE]
            if (item != null) {
                if (DebugConfig.isDebug() && isShowPoints) {
                    drawDetectView.draw(item)
                }
                // 满足足球 识别阈值
                if (item.s > ball_visible) {
                    // The box is copied only when its score is above ball_visible. Its center
                    // becomes ballPoint, because the indexed assignment below calls PointF.set(x,
                    // y).
                    detectRect.set(item.x1, item.y1, item.x2, item.y2)

                    ballPoint[detectRect.centerX()] =
                        detectRect.centerY()
                }
                if (awaitingStart) {
                    // Shrinks the box by 10% of its width on each side, applied to both axes. For
                    // example, a 100×60 box becomes 80×40.
                    val w2 = detectRect.width() * (1f - 0.8f) / 2f
                    shrunkRect.set(detectRect)
                    shrunkRect.inset(w2, w2)
                    val r = targetRect
                    GeneralUtils.setRectFromView(waitingView, r)
                    // The gate opens once. The waiting animation is swapped for a one-shot
                    // "success" animation, and awaitingStart stays false until the next
                    // onSceneShow.
                    if (r.contains(shrunkRect)) {
                        awaitingStart = false

                        waitingView.run {
                            cancelAnimation()
                            visibility = View.VISIBLE

                            repeatCount = 0
                            AppUtils.loadLottie(this, playConfig, "success")

                            playAnimation()
                        }
                    }
                }
            }
        }


        // Step checks still run on frames with no ball box, using the last stored detectRect.
        if (!awaitingStart) {
            // Before any score, either foot may start. After that, the feet must alternate.
            if (getRecord().succ_count == INITIAL_STAGE) {
                // 还没有脚踢足球
                if (detectLeftStep(human)) {
                    lastStepWasLeft = true
                    onKneeHit(BodyPointUtils.getKnee(human, true))
                } else if (detectRightStep(human)) {
                    lastStepWasLeft = false
                    onKneeHit(BodyPointUtils.getKnee(human, false))
                }
            } else { // 已经有分数了, 则按顺序触发
                if (lastStepWasLeft) {
                    if (detectRightStep(human)) {
                        lastStepWasLeft = false
                        onKneeHit(BodyPointUtils.getKnee(human, false))
                    }
                } else {
                    if (detectLeftStep(human)) {
                        lastStepWasLeft = true
                        onKneeHit(BodyPointUtils.getKnee(human, true))
                    }
                }
            }

            activeStageView?.let { lottie ->
                val tSize = detectRect.width() * (maxScaleRatio)
                val size = lottie.width.toFloat()
                val scale = size * lottie.scaleX
                if (scale != tSize && size != 0f) {
                    //获取宽的缩放比例
                    val s = 1f * (tSize / size)
                    lottie.scaleX = s
                    lottie.scaleY = s
                }
            }
        }
    }

    private val waitingView by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(viewSize,
                viewSize).also {
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomMargin = viewBottomMargin
            }

            addAnimatorListener(HideOnAnimationEnd(this))
        }
    }
    private val maxScaleRatio = 2f
    /**
     * Three animations loaded as "stage1" to "stage3". They share the waiting view's size and
     * placement.
     */
    internal val stageViews: Array<LottieAnimationView> by lazy {
        Array(3) { index ->
            LottieAnimationView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(viewSize,
                    viewSize).also {
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomMargin = viewBottomMargin
                }
                addAnimatorListener(HideAnimViewListenerAlt(this))

                AppUtils.loadLottie(this, playConfig, "stage${index + 1}")

            }
        }
    }
    private val targetRect by lazy { RectF() }
    private val shrunkRect by lazy { RectF() }

    private val ballPoint by lazy { PointF() }
    private var awaitingStart = true

    private var footMoreRate = 0.2f
    private var minScoreIntervalMs = 100L

    override fun getDetectMode(): CameraRenderer.TrackMode {
        return CameraRenderer.TrackMode.bodyAndBall
    }

    /**
     * Uses a two-phase latch. First the extended foot point must go below the ball top (larger y),
     * which arms the foot. Then it must come back above the top, which fires once and disarms. The
     * extension is footMoreRate times the knee-to-foot y distance. For example, knee 300, foot 400
     * and rate 0.2 give 420, which arms against a top of 410. Later, knee 290 and foot 380 give
     * 398, which fires. When the foot x is outside the box, nothing changes.
     */
    private fun detectLeftStep(human: HumanResult): Boolean {
        val footPoint = BodyPointUtils.getFoot(human, true)
        val kneePoint = BodyPointUtils.getKnee(human, true)
        val fillHeight = (footPoint.y - kneePoint.y) * footMoreRate
        if (footPoint.x in detectRect.left..detectRect.right) {
            if (leftStepArmed) {
                if (footPoint.y + fillHeight < detectRect.top) {
                    //表示完成一步操作
                    leftStepArmed = false
                    return true
                }
            } else {
                if (footPoint.y + fillHeight > detectRect.top) leftStepArmed = true
            }
        }

        return false
    }

    /**
     * Same latch as detectLeftStep, using the right foot and rightStepArmed.
     */
    private fun detectRightStep(human: HumanResult): Boolean {
        val footPoint = BodyPointUtils.getFoot(human, false)
        val kneePoint = BodyPointUtils.getKnee(human, false)
        val fillHeight = (footPoint.y - kneePoint.y) * footMoreRate
        if (footPoint.x in detectRect.left..detectRect.right) {
            if (rightStepArmed) {
                if (footPoint.y + fillHeight < detectRect.top) {
                    rightStepArmed = false
                    return true
                }
            } else {
                if (footPoint.y + fillHeight > detectRect.top) rightStepArmed = true
            }
        }

        return false
    }

    /**
     * Set on the first valid hit after onSceneShow. A miss clears activeStageView but leaves this
     * time unchanged, so stage timing continues from that first hit.
     */
    internal var hitStartTime: Long = -1L
    internal var activeStageView: LottieAnimationView? = null


    private fun onKneeHit(kneePoint: PointF) {
        // Steps arriving within minScoreIntervalMs of the last accepted one are dropped entirely,
        // including their score. For example, with 100 ms, a step at 1050 after one at 1000 is
        // ignored.
        if ((SystemClock.uptimeMillis() - lastCheckTime) < minScoreIntervalMs) return
        lastCheckTime = SystemClock.uptimeMillis()

        // A hit is valid when waitingView.contains reports the current ballPoint. The value comes
        // from the extension function defined for LottieAnimationView.
        val validHit = waitingView.contains(ballPoint)
        if (validHit) {
            if (hitStartTime < 0L) {
                hitStartTime = SystemClock.uptimeMillis()
            }
            // 按持续命中的时长切换阶段动画
            val duration = SystemClock.uptimeMillis() - hitStartTime
            // Stage 1 covers 0 to 4000 ms of hitting, stage 2 covers 4001 to 8000 ms, and stage 3
            // covers anything longer. For example, 5000 ms plays stage 2 and cancels the other
            // two.
            if (duration in 0..4000)  {
                playStageView(stageViews[0])
                stageViews[1].cancelAnimation()
                stageViews[2].cancelAnimation()
            } else if (duration in 4001..8000)  {
                playStageView(stageViews[1])
                stageViews[0].cancelAnimation()
                stageViews[2].cancelAnimation()
            } else {
                playStageView(stageViews[2])
                stageViews[0].cancelAnimation()
                stageViews[1].cancelAnimation()
            }
            // Replaces the previous job so only one coroutine is pending. launchWhenResumed
            // suspends it while the activity is not resumed.
            stepScoreJob?.cancel(null)
            stepScoreJob = activity.lifecycleScope.launchWhenResumed { FootballShowLottieCoroutine(this@FootballOutsideStepActivity).start() }
        } else {
            activeStageView = null
            arrayOf(*stageViews).forEach { it.cancelAnimation() }
        }

        // 播放成功音效
        playSuccessSound()
        // Scoring runs for every step that passes the throttle, whether or not the hit was valid.
        onHit(false, 5)
        refreshDrillScore()
        showScoreAnim(5, kneePoint, true)

    }


    override fun playGuideHint() {
        super.playGuideHint()

        runOnUiThread(com.ss.bytertc.engine.video.impl.DispatchRunnable(this@FootballOutsideStepActivity, 14))
    }

    override fun playPrepareHint() {
        super.playPrepareHint()


        playLocalResDrillName(playConfig)
    }


    /**
     * Leaves an already running animation playing and re-centers the view on the ball for each
     * hit.
     */
    private fun playStageView(view: LottieAnimationView) {
        activeStageView = view
        view.visibility = View.VISIBLE
        if (!view.isAnimating) {
            view.playAnimation()
        }
        ViewUtils.centerOn(view, ballPoint)
    }

    /**
     * A null config or a parse failure leaves the defaults of 0.2 and 100 ms in place. For
     * example, android_minScoreInterval 0.25 becomes 250 ms.
     */
    override fun readConfig() {
        runCatching {
            gson.fromJson(drillData?.game_config,
                GameConfig::class.java)
        }.getOrNull()?.let {
            footMoreRate = it.android_footMoreRate
            minScoreIntervalMs = (it.android_minScoreInterval * 1000L).toLong()
        }
    }

    override fun startDrill() {
        super.startDrill()

        playLocalResHumanSound(playConfig, "start")


    }

    companion object {
        /**
         * Counts as zero both for the score check and for the index of the first ball box.
         */
        const val INITIAL_STAGE: Int = 0
    }
}
