/*
 * Scores a pose drill in which the hands are spread apart relative to shoulder width. Each frame
 * from drawHumanAction is checked on the UI thread for visible joints, for arm angles and for hand
 * spacing, and a failing check shows a hint and stops that frame. Frames that pass place two
 * spring images and two handle images around the hands' midpoint through applyProgress. The fields
 * shoulderDistance and tmpPoint carry one frame's measurements into applyProgress. In STATE_START,
 * a wide upper-arm spread, a lagging camera or a hand spread reaching maxHandShoulderRatio ends
 * the rep with sounds and the line view's animation.
 */
package com.bravevik.app.ui.drill

import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.postDelayed
import app.animation.SwitchUpdateListener
import app.geometry.AppUtils
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.drill.UpperArmLineView
import app.ui.getCenterX
import app.ui.getCenterY
import app.ui.setCenter
import app.ui.setCenterX
import app.ui.setCenterY
import voice.DrillModel
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.math.tan

class StretchShoulderRotateOutActivity : BaseDrillActivity() {

    /**
     * Values of state. Only STATE_START enables the fail and score checks in drawHumanAction. The
     * STATE_NONE left after a finished rep stops those checks until postFailed or onSceneShow sets
     * STATE_READY again.
     */
    companion object {
        const val STATE_NONE = 0
        const val STATE_READY = 1
        const val STATE_START = 2
        const val STATE_SUCCESS_2 = 4
    }

    /**
     * Line overlay over the whole scene; stroke and circle sizes go through toCanvasWidth so they
     * follow the canvas scale.
     */
    private val lineView by lazy {
        UpperArmLineView(activity).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            lineStrokeWidth = toCanvasWidth(3F)
            bigCircleRadius = toCanvasWidth(5F)
            smallCircleRadius = toCanvasWidth(4F)
        }
    }

    private val resourceLoader by lazy {
        DrillModel(activity, drillData?.playing_type)
    }

    /**
     * Index 0 loads spring_green and index 1 spring_orange, and applyProgress stacks both at one
     * centre and cross-fades them. The layout size reads springWidth and springHeight once, on
     * first access.
     */
    private val springViews by lazy {
        Array(2) { index ->
            ImageView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(springWidth, springHeight).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                val tag = if (index == 0) "spring_green" else "spring_orange"
                GlideImageUtil.loadFileWithModifiedTime(this, resourceLoader.getFilePath(tag))
            }
        }
    }

    /**
     * Two identical handle images; applyProgress puts index 0 left and index 1 right of the
     * springs. Their size is read once, on first access.
     */
    private val handleViews by lazy {
        Array(2) {
            ImageView(activity).apply {
                layoutParams = ConstraintLayout.LayoutParams(handleWidth, handleHeight).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                GlideImageUtil.loadFileWithModifiedTime(this, resourceLoader.getFilePath("handles"))
            }
        }
    }

    /**
     * Shared 0 to 1 linear animator started after a scored rep. startAnimation replaces its range
     * with restDistance..targetDistance, and that range stays for any later start.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(0F, 1F).apply {
            interpolator = LinearInterpolator()
            addUpdateListener(SwitchUpdateListener(this@StretchShoulderRotateOutActivity, 5))
            addListener(StretchShoulderRotateOutEndListener(this@StretchShoulderRotateOutActivity))
        }
    }

    /**
     * Midpoint between the two hand points of the latest frame that reached the distance checks;
     * applyProgress centres springs and handles on it.
     */
    private val tmpPoint by lazy { PointF() }
    private val tmpRect by lazy { RectF() }
    /**
     * Shoulder distance from the latest frame that got this far; applyProgress does nothing while
     * it is 0.
     */
    private var shoulderDistance = 0F
    private var restDistance = 0F
    private var springWidth = 0
    private var springHeight = 0
    private var targetDistance = 0
    private var handleWidth = 0
    private var handleHeight = 0
    private var handleOffset = 0
    /**
     * Scale on the isTouchInHandle hit box; readConfig only accepts values of 1 or more.
     */
    private var touchRegionRatio = 1.1F
    private val backgroundColor = 0xFF1EF897.toInt()
    private val highlightColor = 0xFFFF9A00.toInt()

    // 上臂最大角度
    private var maxUpperArmDegree = 34F

    // 手距与肩宽的最小比值
    var minHandShoulderRatio = 2.5F

    // 手距与肩宽的最大比值
    var maxHandShoulderRatio = 3.1F

    var state = STATE_READY

    /**
     * Each view is added only when it is not yet a child, so a second call adds nothing twice;
     * addView on a view that already has a parent throws. The add order puts the line below the
     * springs and the springs below the handles.
     */
    override fun onSceneReady() {
        if (sceneLayout.indexOfChild(lineView) == -1) {
            sceneLayout.addView(lineView)
        }

        springViews.forEach { view ->
            if (sceneLayout.indexOfChild(view) == -1) {
                sceneLayout.addView(view)
            }
        }
        handleViews.forEach { view ->
            if (sceneLayout.indexOfChild(view) == -1) {
                sceneLayout.addView(view)
            }
        }
    }

    /**
     * Converts design sizes to canvas pixels. The lazy spring and handle views take their sizes
     * from these fields when first read.
     */
    override fun onSceneStart() {
        springWidth = toCanvasWidth(145F).toInt()
        springHeight = toCanvasWidth(45F).toInt()
        targetDistance = toCanvasWidth(36F).toInt()

        handleWidth = toCanvasWidth(21F).toInt()
        handleHeight = toCanvasWidth(60F).toInt()
        handleOffset = toCanvasWidth(8F).toInt()
    }

    /**
     * Hides springs and handles and re-arms the drill in STATE_READY each time the scene is shown.
     */
    override fun onSceneShow() {
        springViews.forEach {
            it.visibility = View.INVISIBLE
        }
        handleViews.forEach {
            it.visibility = View.INVISIBLE
        }
        state = STATE_READY
    }

    /**
     * Called off the UI thread, the block is posted, so the base result returns without waiting
     * for it. Each failing check returns from the block early, so later steps see only frames that
     * passed every earlier check.
     */
    override fun drawHumanAction(
        humanResult: HumanResult?,
        frameWidth: Int,
        frameHeight: Int,
        isCameraing: Boolean
    ): Boolean {
        runOnUiThread {
            val result = humanResult ?: return@runOnUiThread
            // p1 is the right_shoulder point and p2 the left one. elbow_r and elbow_w are the left
            // elbow and hand, and elbow_l and elbow_k the right ones. A missing shoulder ends the
            // frame silently, while a missing elbow or hand shows a two-second hint.
            val kpMap = result

            //获取左边肩点
            val p1 =
                kpMap.getBodyPoint(HumanResult.BodyIndex.right_shoulder)
                    ?: return@runOnUiThread
            //获取右边肩点
            val p2 =
                kpMap.getBodyPoint(HumanResult.BodyIndex.left_shoulder)
                    ?: return@runOnUiThread
            // 左右手肘和手腕
            val elbow_r =
                kpMap.getBodyPoint(HumanResult.BodyIndex.left_elbow)
            val elbow_w =
                kpMap.getBodyPoint(HumanResult.BodyIndex.left_hand)
            val elbow_l =
                kpMap.getBodyPoint(HumanResult.BodyIndex.right_elbow)
            val elbow_k =
                kpMap.getBodyPoint(HumanResult.BodyIndex.right_hand)
            // 手肘和手腕是否都在摄像头内
            if (null == elbow_r || elbow_l == null || null == elbow_w || elbow_k == null) {
                showHint("确保肩、肘、腕部完整出现在摄像头内", 2000)
                return@runOnUiThread
            }

            (result.extObj as? HumanTag)?.isJointsVisible = true


            // Each angle passes a hand, the opposite-side shoulder and the same-side elbow to
            // AppUtils.calculateAngle; either value above 100 rejects the frame.
            val angle1 = AppUtils.calculateAngle(elbow_w, p1, elbow_r);
            val angle2 = AppUtils.calculateAngle(elbow_k, p2, elbow_l);
            // 任一角度大于100时提示调整
            if (angle1 > 100F || angle2 > 100F) {
                showHint("保持从你识别画面上的肩、肘、腕盈利同直线同角度", 2000)
                return@runOnUiThread
            }
            // A HumanTag is attached only after the angle check passes; the flag set above touches
            // only a tag already present. The STATE_START code below casts extObj to HumanTag and
            // relies on this.
            if (result.extObj == null) {
                result.extObj = HumanTag()
            }
            // 两侧角度差过大时提示
            val heightAngle = abs(angle2 - angle1)
            // Example: angles of 80 and 92 differ by 12, which is over 10, so the frame only shows
            // the level-shoulders hint.
            if (heightAngle > 10) {
                showHint("双肩保持水平", 2000)
                return@runOnUiThread
            }

            // 两个手腕距离
            val s4 = AppUtils.distance(elbow_k, elbow_w)
            // 两个肩膀距离
            val s1 = AppUtils.distance(p1, p2)
            shoulderDistance = s1
            // The springs and handles are laid around the middle between the wrists.
            tmpPoint.set((elbow_w.x + elbow_k.x) / 2, (elbow_w.y + elbow_k.y) / 2)

            // With the default ratios, shoulders 100 px apart need hands at least 250 px apart, so
            // 240 px shows the hint. maxDistance is then 310 px.
            val minDistance = shoulderDistance * minHandShoulderRatio
            if (s4 < minDistance) {
                showHint("双手不能靠近,会遮挡识别点", 2000)
                return@runOnUiThread
            }

            val maxDistance = shoulderDistance * maxHandShoulderRatio

            // dx and dy are the spans between the two elbow points. sourceRatio is the longer span
            // over the shorter one, minus 1, so equal spans give 0.
            val dx = abs(elbow_r.x - elbow_l.x)
            val dy = abs(elbow_r.y - elbow_l.y)
            val sourceRatio = max(dx, dy) / min(dx, dy) - 1
            if (maxUpperArmDegree > 0F) {
                // At 34 degrees, 1/tan gives about 1.483. dx 200 and dy 50 give sourceRatio 3 and
                // progress about 2.02, which fails. dx 100 and dy 80 give 0.25 and about 0.17,
                // which passes.
                val maxUpperArmRatio = (1F / tan(Math.toRadians(maxUpperArmDegree.toDouble())).toFloat())

                // 当sourceRatio>=maxUpperArmRatio时判失败，则进度>=1时判失败
                val upperArmProgress = (sourceRatio / maxUpperArmRatio)

                if (upperArmProgress >= 1F) {
                    // runStartDelay acts only in STATE_START with nothing pending, so in other
                    // states this frame just returns, and repeated failing frames post the fail
                    // once. A second later it plays the sounds, sets STATE_NONE and starts the
                    // line animation; postFailed follows when that animation ends.
                    runStartDelay(1) {
                        playLocalResEffectSound(resourceLoader, "failed")
                        playSuccessSound()
                        lineView.post {
                            lineView.setLineParams(self = result)
                            lineView.startAnimation(
                                object : UpperArmLineView.AnimationListener {
                                    override fun onAnimationEnd() {
                                        postFailed()
                                    }

                                }
                            )
                        }
                        state = STATE_NONE
                    }
                    return@runOnUiThread
                }
            }

            // In STATE_START the step is the hypotenuse of the hand and shoulder distances. Hands
            // 300 and shoulders 100 give about 316.2, which reaches maxDistance 310, so the rep
            // scores below. In other states the spring is drawn at minDistance.
            val stepDistance = if (state == STATE_START) {
                sqrt(s4 * s4 + s1 * s1)
            } else minDistance
            applyProgress(stepDistance)

            if (state == STATE_START) {
                lineView.setLineParams(self = result)
                val last = result.extObj as HumanTag
                // extObj is non-null here because it was set above. If the tag is still unscored
                // and the camera is not fluent, the rep fails one second later when the result
                // still holds an equal tag. The return skips scoring while the camera lags.
                if (last.state == HumanTag.STATE_UN_SET && !isCameraFluent()) {

                    mHandler.postDelayed(1 * 1000L) {
                        val end = result.extObj as HumanTag
                        if (end == last) {
                            playLocalResEffectSound(resourceLoader, "failed")
                            playSuccessSound()
                            last.state = HumanTag.STATE_FAILED
                            lineView.post {
                                lineView.setLineParams(self = result)
                                lineView.startAnimation(
                                    object : UpperArmLineView.AnimationListener {
                                        override fun onAnimationEnd() {
                                            postFailed()
                                        }

                                    }
                                )
                            }
                            state = STATE_NONE
                        }
                    }
                    return@runOnUiThread
                }

                // State leaves STATE_START either way, so scoring runs once per rep. Only a tag
                // that is still unscored runs the success animation and then starts the animator.
                if (stepDistance >= maxDistance) {
                    playLocalResEffectSound(resourceLoader, "finished")
                    playSuccessSound()
                    state = STATE_NONE
                    if (last.state == HumanTag.STATE_UN_SET) {
                        last.state = HumanTag.STATE_SUCCESS
                        lineView.startAnimation(
                            object : UpperArmLineView.AnimationListener {
                                override fun onAnimationEnd() {
                                    animator.start()
                                }

                            }
                        )
                    }
                }
            }

        }
        return super.drawHumanAction(humanResult, frameWidth, frameHeight, isCameraing)
    }

    /**
     * The hit box is centred on the left spring. Its half-width is the full handle width plus half
     * the scaled spring width, times touchRegionRatio, and its half-height is half the handle
     * height times that ratio. Handle 40 px, spring 200 px at scale 1.25 and ratio 1.1 give (40 +
     * 125) × 1.1 = 181.5.
     */
    private fun isTouchInHandle(point: PointF): Boolean {
        val springView = springViews[0] // 用左边的弹簧判断
        val handleView = handleViews[0]
        val cx = springView.getCenterX()
        val cy = springView.getCenterY()

        val hw = (handleView.width + springView.width * (springView.scaleX) / 2) * touchRegionRatio
        val hh = handleView.height * touchRegionRatio / 2
        val minY = cy - hh
        val maxY = cy + hh
        return point.x in (cx - hw)..(cx + hw) && point.y in minY..maxY
    }


    /**
     * Each hint override runs the base hint first, then this drill's own resource for it.
     */
    override fun onPlayLottieGuideHint() {
        super.onPlayLottieGuideHint()
        showStatusMessage(resourceLoader, "model")
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(resourceLoader)
    }

    override fun playStartHint() {
        super.playStartHint()
        playLocalResHumanSound(resourceLoader, "start")
    }

    // written from callers (CamCaptureHelper.isFluent): the camera keeps the screencap frame
    // rate; no samples yet counts as fluent.
    private fun isCameraFluent(): Boolean {
        // A reading of 0 or below also counts as fluent.
        val fps = frameRateCounter?.fps() ?: return true
        return fps <= 0F || fps >= getScreencap_frame_rate()
    }

    /**
     * Set while a runStartDelay block waits; cleared just before that block runs.
     */
    private var startDelayPending = false

    // written from callers: only a rep in progress (STATE_START) can fail; the block runs
    // `seconds` s later, and a pending one keeps later frames from posting it again.
    private fun runStartDelay(seconds: Int, block: () -> Unit) {
        if (state != STATE_START || startDelayPending) return
        startDelayPending = true
        mHandler.postDelayed(seconds * 1000L) {
            startDelayPending = false
            block()
        }
    }

    // written from callers: after the fail animation the rep counts as an error and the drill
    // waits for the next rep (as the spring animator's end listener does after a success).
    private fun postFailed() {
        // onHit(true) runs before the check. STATE_READY returns only while isDrillStarted, and
        // otherwise state stays STATE_NONE as the fail paths left it.
        onHit(true)
        if (isDrillStarted) {
            state = STATE_READY
        }
    }

    /**
     * Besides the animator range, this sets STATE_SUCCESS_2, which no drawHumanAction check acts
     * on, so later frames only position the springs at minDistance.
     */
    fun startAnimation() {
        val animator = animator
        animator.setFloatValues(restDistance, targetDistance.toFloat())
        animator.start()
        state = STATE_SUCCESS_2
    }

    /**
     * y is the spring length in pixels. Scaling by y/w makes the drawn width equal y, so 250 on a
     * 200 px view gives 1.25. upProgress maps targetDistance to 0 and shoulderDistance ×
     * minHandShoulderRatio to 1: with shoulders 100 and targetDistance 36, y 250 gives 214/214 =
     * 1, leaving green clear and orange opaque. Before layout the width is 0 and nothing moves.
     */
    fun applyProgress(y: Float) {
        val w = springViews[0].width
        if (w <= 0) return
        val base = shoulderDistance
        if (base <= 0F) {
            return
        }

        val upProgress = (y - targetDistance) / (base * minHandShoulderRatio - targetDistance)


        val springProgress = if (upProgress > 1F) {
            1F
        } else if (upProgress < 0F) {
            0F
        } else {
            upProgress
        }

        val scaleX = (y) / (w)

        springViews.forEachIndexed { index, it ->
            it.scaleX = scaleX
            if (index == 0) {
                it.alpha = 1 - springProgress
            } else {
                it.alpha = springProgress
            }
            it.setCenter(tmpPoint)
        }

        handleViews.forEachIndexed { index, it ->
            val distance = (y) / 2 + (it.width - handleOffset) / 2F
            if (index == 0) {
                it.setCenterX(tmpPoint.x - distance)
            } else {
                it.setCenterX(tmpPoint.x + distance)
            }
            it.setCenterY(tmpPoint.y)
        }
    }

    /**
     * runCatching swallows bad JSON and any other failure and keeps the current values, and a null
     * config parses to null and is skipped. The ratios are taken only as a valid pair, so min 3
     * with max 2.8 is dropped whole.
     */
    override fun readConfig() {
        runCatching {
            gson.fromJson(
                drillData?.game_config,
                GameConfig::class.java
            )?.let {
                if (it.android_minHandShoulderRatio > 0F && it.android_maxHandShoulderRatio > 0F
                    && it.android_maxHandShoulderRatio > it.android_minHandShoulderRatio
                ) {
                    minHandShoulderRatio = it.android_minHandShoulderRatio
                    maxHandShoulderRatio = it.android_maxHandShoulderRatio
                }
                if (it.android_maxUpperArmDegree > 0F) {
                    maxUpperArmDegree = it.android_maxUpperArmDegree
                }
                if (it.android_touchRegionRatio >= 1F) {
                    this.touchRegionRatio = it.android_touchRegionRatio
                }
            }
        }
    }

    @Keep
    data class GameConfig(
        val android_minHandShoulderRatio: Float = 2.5F,
        val android_maxHandShoulderRatio: Float = 3.1F,
        val android_maxUpperArmDegree: Float = 40F,
        val android_touchRegionRatio: Float = 1.1F
    )
}
