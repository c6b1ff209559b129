/*
 * Runs a small-step warm-up in which a step image sits at the left or right of the scene. Each
 * pose frame goes to handleHumanResult on the UI thread. That method feeds two wave detectors,
 * shifts the body box left, and checks that the box fits within the step image. Each detector that
 * fires while the box fits records a hit timestamp in history6. Six or more unexpired hits switch
 * to state 3, orange feedback and building 3; fewer give state 2, white feedback and building 1.
 * After 24 hits the step moves to the other side. onSceneStart sets the sizes and positions that
 * the lazy views and moveStepToNextSide read.
 */
package com.bravevik.app.ui.drill

import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.WaveDetect
import com.fenratia.gsport.ui.base.SwitchRunnable
import com.bravevik.app.R
import debug.DebugConfig
import history.TimedHistory
import pose.BodyPointUtils
import pose.EmptyPoint
class WarmUpSmallStepActivity : BaseDrillScene() {
    /**
     * The last state passed to setStepState. It is 0 after onSceneShow and lets the image change
     * only when the state changes.
     */
    private var currentStep: Int = 0

    /**
     * Holds the mills timestamps of recent hits. Entries are dropped by removeExpired according to
     * the TimeoutChecker installed by the factory.
     */
    val history6: TimedHistory<Long> by lazy(WarmUpSmallStepActivityHistoryFactory)

    private val kneeFootWaveDetect by lazy {
        WaveDetect(KneeFootWaveConfig(this))
    }

    private val headWaveDetect by lazy {
        WaveDetect(WarmUpWaveConfig(this))
    }

    /**
     * Counts hits since the last side change. It is reset by moveStepToNextSide and onSceneShow.
     */
    private var hitCount = 0
    @JvmField
    var streakCount = 0

    /**
     * The layout params copy width and height at the moment this view is first touched, so later
     * changes to those fields do not resize it.
     */
    private val stepImage: ImageView by lazy {
        ImageView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                this@WarmUpSmallStepActivity.width,
                this@WarmUpSmallStepActivity.height
            ).also {
                it.startToStart = 0
                it.bottomToBottom = 0
                // In portrait the step is lifted 42 canvas units above the bottom edge. In
                // landscape it sits flush with the bottom.
                it.bottomMargin = if (!isLandscape())
                    toCanvasHeight(42f).toInt()
                else 0
            }
            setImageResource(R.mipmap.drill_warm_up_small_step_1)
        }
    }

    private val whiteLottie by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                this@WarmUpSmallStepActivity.width,
                this@WarmUpSmallStepActivity.height
            ).also {
                it.startToStart = 0
                it.bottomToBottom = 0
            }
            setAnimation("lottie/warm_up_small_step/white.json")
            visibility = View.INVISIBLE
        }
    }
    private val orangeLottie by lazy {
        LottieAnimationView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                this@WarmUpSmallStepActivity.width,
                this@WarmUpSmallStepActivity.height
            ).also {
                it.startToStart = 0
                it.bottomToBottom = 0
            }
            setAnimation("lottie/warm_up_small_step/orange.json")
            visibility = View.INVISIBLE
        }
    }

    private val stepImageView: ImageView
        get() = stepImage
    private val whiteLottieView: LottieAnimationView
        get() = whiteLottie
    private val orangeLottieView: LottieAnimationView
        get() = orangeLottie

    private var leftX = 0f
    private var rightX = 0f
    private var width = 0
    private var height = 0
    /**
     * This is the fraction of the body box width that is kept. The rest, 1 minus the ratio, is the
     * distance the box is shifted left before the fit check.
     */
    private var widthInCircleRatio = 0.8f
    var waveHeightRatio = 0.05f

    private val bodyRect: RectF by lazy(WarmUpSmallStepActivityRectFactory)

    /**
     * A null parse result returns early and keeps the current ratios. Any thrown error is logged
     * and also keeps them. Because every GameConfig field has a default, Kotlin generates a no-arg
     * constructor, so JSON missing a key still yields 0.8 or 0.05.
     */
    override fun readConfig() {
        try {
            val cfg = gson.fromJson(drillData?.game_config, GameConfig::class.java)
            cfg ?: return
            widthInCircleRatio = cfg.android_widthInCircleRatio
            waveHeightRatio = cfg.android_waveHeightRatio
        } catch (e: Throwable) {
            LogUtils.errorWithThrowable(
                WarmUpSmallStepActivity::class.java.canonicalName,
                "readConfig: ",
                e
            )
        }
    }

    @Keep
    data class GameConfig(
        var android_widthInCircleRatio: Float = 0.8f,//body 跟圆形的比例
        var android_waveHeightRatio: Float = 0.05f
    )

    override fun onSceneReady() {
        /**
         * The index checks make repeated calls add each view only once. Each Lottie view is also
         * added to lottieFore only on its first insertion.
         */
        if (sceneLayout.indexOfChild(stepImageView) == -1) {
            sceneLayout.addView(stepImageView)
        }

        if (lottieForeLayout.indexOfChild(whiteLottie) == -1) {
            lottieForeLayout.addView(whiteLottie)
            lottieFore.add(whiteLottie)
        }

        if (lottieForeLayout.indexOfChild(orangeLottie) == -1) {
            lottieForeLayout.addView(orangeLottie)
            lottieFore.add(orangeLottie)
        }
    }

    override fun onSceneStart() {
        // In both orientations the step height is about a third of its width. In portrait, rightX
        // is canvasWidth minus width, which puts the step flush against the right edge.
        if (isLandscape()) {
            width = toCanvasWidth(198f).toInt()
            height = toCanvasWidth(66f).toInt()
            leftX = toCanvasWidth(194f)
            rightX = toCanvasWidth(309f)
        } else {
            width = toCanvasWidth(260f).toInt()
            height = toCanvasWidth(86.6f).toInt()

            leftX = 0f
            rightX = canvasWidth - width.toFloat()
        }
    }

    override fun startDrill() {
        super.startDrill()
        // Posting delays the first placement until after layout, so stepImageView.y is final when
        // the Lottie views copy it.
        whiteLottieView.post {
            moveStepToNextSide()
        }
        playHumanVoice("sound/hint/warm_up_small_step_intro.mp3")
    }

    override fun onSceneShow() {
        hitCount = 0
        streakCount = 0
        currentStep = 0
    }

    override fun onElapsedSeconds(sec: Int) {
        super.onElapsedSeconds(sec)
        // SwitchRunnable(n, WarmUpSmallStepActivity) is its kind 9, the per-second step update.
        runOnUiThread(SwitchRunnable(sec, this))
    }

    override fun drawHumanAction(result: HumanResult?, count: Int, score: Int, hit: Boolean): Boolean {
        // Processing is moved to the UI thread because it changes view images, positions and
        // visibility.
        runOnUiThread { handleHumanResult(this, result) }
        return super.drawHumanAction(result, count, score, hit)
    }

    /**
     * A zero or missing interval falls back to 3000 ms.
     */
    override fun getGuide_interval_mills(): Long {
        if (currentDrill?.guide_interval_mills == 0L) {
            return 3000L
        } else
            return currentDrill?.guide_interval_mills ?: 3000L
    }

    override fun endDrill() {
        super.endDrill()
        // Clearing the history stops hits from this run from counting toward the six-hit threshold
        // in the next one.
        history6.items.clear()
    }

    companion object {
        fun handleHumanResult(struct: WarmUpSmallStepActivity, result: HumanResult?) {
            if (!struct.drillStarted()) return
            if (null == result) return
            struct.kneeFootWaveDetect.add(result)
            struct.headWaveDetect.add(result)

            val kneeFootDetectInfo = struct.kneeFootWaveDetect.isWave()
            val headDetectInfo = struct.headWaveDetect.isWave()

            if (DebugConfig.isDebug() && struct.showPoints) {
                struct.drawDetectView.drawWave(
                    struct.kneeFootWaveDetect,
                    kneeFootDetectInfo,
                    EmptyPoint.point,
                    true
                )
            }
            // The rect is emptied and then refilled in place by getBodyRectF, with
            // body_average_visible defaulting to 0.1f.
            struct.bodyRect.setEmpty()
            result.getBodyRectF(
                true,
                false,
                struct.currentDrill?.body_average_visible ?: 0.1f,
                struct.bodyRect
            )
            //身体框按比例左移后，需落在台阶图片的横向范围内
            val originWidth =
                (struct.bodyRect.width() * (1 - struct.widthInCircleRatio))
            // Worked example: a box from 300 to 500 has width 200, and a ratio of 0.8 shifts it by
            // 40 to span 260 to 460. With the step at x 200 and width 260, the step spans 200 to
            // 460, so the fit check passes because 460 <= 460.
            struct.bodyRect.offset(
                -originWidth,
                0f
            )

            val ok =
                struct.stepImageView.x <= struct.bodyRect.left &&
                        struct.bodyRect.right <= struct.stepImageView.x + struct.width

            // When both detectors fire in the same frame, two hits are recorded: the knee-foot
            // wave is credited to the left foot and the head wave to the right foot.
            if (ok && (kneeFootDetectInfo != null || headDetectInfo != null)) {
                if (kneeFootDetectInfo != null) {
                    struct.recordHit(result, left = true)
                }
                if (headDetectInfo != null) {
                    struct.recordHit(result, left = false)
                }
            } else {
                // Without a hit the state is still refreshed, after expired entries are dropped,
                // so the orange step returns to step 1 once hits age out.
                struct.history6.removeExpired()
                if (struct.history6.items.size >= 6) {
                    struct.setStepState(3)
                } else {
                    struct.setStepState(2)
                }
            }
        }
    }

    /**
     * State 2 shows step 1 and state 3 shows step 3. Any other value changes no image but is still
     * stored in currentStep.
     */
    fun setStepState(state: Int) {
        when (state) {
            2 -> {
                if (currentStep != 2) {
                    stepImageView.setImageResource(R.mipmap.drill_warm_up_small_step_1)
                }
            }
            3 -> {
                if (currentStep != 3) {
                    stepImageView.setImageResource(R.mipmap.drill_warm_up_small_step_3)
                }
            }
        }
        currentStep = state
    }

    /**
     * The new timestamp is appended before expiry runs, so it counts toward the threshold. The
     * sixth live hit is the first to take the orange path.
     */
    private fun recordHit(result: HumanResult, left: Boolean) {
        history6.items.addLast(result.mills)
        history6.removeExpired()
        when {
            history6.items.size >= 6 -> {
                setStepState(3)
                showHitFeedback(result, left, true)
            }
            else -> {
                setStepState(2)
                showHitFeedback(result, left, false)
            }
        }
    }

    private fun showHitFeedback(
        result: HumanResult,
        left: Boolean,
        fail: Boolean
    ) {
        System.currentTimeMillis()


        // This needs exact equality. That works because moveStepToNextSide resets hitCount to 0,
        // so the side changes again after another 24 hits.
        hitCount++
        if (hitCount == 24) {
            moveStepToNextSide()
            playSoundPoolAsserts("sound/hint/stretch_thigh_change_side.mp3")
        }

        if (fail) {
            orangeLottieView.apply {
                visibility = View.VISIBLE
                playAnimation()
            }
        } else {
            whiteLottieView.apply {
                visibility = View.VISIBLE
                playAnimation()
            }
        }


        // The orange path plays sound score 2 with building 3, and the white path plays 0 with 1.
        val score = if (fail) 2 else 0
        val building = if (fail) 3 else 1
        val pos = (if (left) BodyPointUtils.getFoot(result, true) else BodyPointUtils.getFoot(result, false))!!

        playSuccessSound(score)
        onHit(false, building)
        refreshDrillScore()

        showScoreAnim(building, pos, false)
    }

    /**
     * firstPosition makes only the first placement random. flag holds the side for the next call.
     */
    private var firstPosition = true
    private var flag = false
    fun moveStepToNextSide() {
        hitCount = 0
        streakCount = 0
        // Trace: if the first draw is below 0.5, flag stays false, the step goes left, and the
        // toggle makes the next call go right. Otherwise flag is set, the step goes right, and the
        // toggle makes the next call go left. After that the sides alternate.
        val moveTarget = if (firstPosition) {
            firstPosition = false
            if (random.nextFloat() < 0.5f) {
                leftX
            } else {
                flag = true
                rightX
            }
        } else {
            if (flag)
                rightX
            else leftX
        }
        flag = !flag

        // Both Lottie overlays follow the step image's x and y so that their feedback plays over
        // the step.
        stepImageView.x = moveTarget
        whiteLottieView.x = moveTarget
        whiteLottieView.y = stepImageView.y
        orangeLottieView.x = moveTarget
        orangeLottieView.y = stepImageView.y
    }

}
