/*
 * Scores push-ups by how flat the body gets: each frame measures an angle from the neck and foot
 * center, and the smallest angle reached in a repetition decides a score of 1 to 3. startDrill
 * must run first, because it resets the shared state (lineY, currentAngle, pushUpCount), reads
 * optional angle thresholds from game_config and adds the mask and perfect-hint views. While lineY
 * is nonzero, updateLineColor widens the mask as the angle drops and springs in the perfect hint
 * at the top threshold. onPushUpCounted then turns the minimum into a score, plays feedback and
 * clears the visuals for the next repetition.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.fenratia.gkid.utils.GlideImageUtil
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.widegt.particle.Evaluator
import app.geometry.AppUtils
import app.ui.ViewUtils
import pose.BodyPointUtils
import pose.EmptyPoint
import pose.ScaleAnimator
import voice.DrillModel
import kotlin.math.sqrt

/**
 * 俯卧撑计分版
 */
class PushUpScoreActivity : ScoredPushUpDrill() {

    /** 俯卧撑个数，用来生成数字语音 */
    private var pushUpCount = 0

    /** 低于此夹角开始显示遮罩 */
    private var minUpScoreAngle = 15f

    /** 小于等于此夹角为满分 */
    private var maxPushUpAngle = 3f

    /** 中间夹角 */
    private var middlePushUpAngle = 0f

    /**
     * 当前最小夹角，默认为 90°，计数后重置为 90°
     * */
    private var currentAngle = 90f

    /**
     * These points are reused on every call rather than allocated. centerPoint is filled by
     * moveLineToMidpoint and then passed to showScoreAnim as the score animation's position.
     */
    private val scratchPoint by lazy { PointF() }
    private val centerPoint by lazy { PointF() }
    private val voicePlayer by lazy { DrillModel(activity, drillData?.playing_type) }

    /** 夹角低于 [minUpScoreAngle] 时逐渐展开，到 [maxPushUpAngle] 完全覆盖 */
    private val maskView by lazy {
        View(activity).apply {
            // The view is lineHeight tall and anchored to the top. moveLineToMidpoint later
            // centers it on lineY, and it stays invisible to the eye while scaleX is 0.
            val p = ConstraintLayout.LayoutParams(MATCH_PARENT, lineHeight)
            p.topToTop = PARENT_ID
            p.startToStart = PARENT_ID
            layoutParams = p
            setBackgroundColor(-450955113)
        }
    }

    private val perfectHintView by lazy {
        ImageView(activity).apply {
            // The 170×82 portrait design size is scaled by canvasHeight and orientation. drillData
            // must be non-null when this view is first accessed, or the !! throws.
            val w = AppUtils.scalePortraitValue(170f, canvasHeight, drillData!!.orientation).toInt()
            val h = AppUtils.scalePortraitValue(82f, canvasHeight, drillData!!.orientation).toInt()
            val p = ConstraintLayout.LayoutParams(w, h)
            p.topToTop = PARENT_ID
            p.startToStart = PARENT_ID
            p.endToEnd = PARENT_ID
            layoutParams = p
            GlideImageUtil.loadFileWithModifiedTime(this, voicePlayer.getLocalResPath("perfect"))
        }
    }

    /**
     * Each update call animates the mask's SCALE_X for 60 ms.
     */
    private val scaleAnimator by lazy {
        ScaleAnimator.create(maskView, View.SCALE_X, 1f).apply {
            animator.setDuration(60L)
        }
    }

    private val springAnimators by lazy {
        Array(2) {
            val property = if (it == 0)
                DynamicAnimation.SCALE_X
            else
                DynamicAnimation.SCALE_Y
            SpringAnimation(perfectHintView, property, 1f).apply {
                val force = spring
                // 阻尼系数 20.17，质量 1，刚度 381.47 换算出的阻尼比
                val dampingRatio = 20.17f / (2 * sqrt(1 * 381.47f))
                if (dampingRatio < 0f) {
                    throw IllegalArgumentException("Damping ratio must be non-negative")
                }
                force.setDampingRatio(dampingRatio)
                force.setStiffness(381.47f)
                // Starting at 0 makes the hint grow from nothing to full size.
                setStartValue(0f)
            }
        }
    }

    //region View 显示和动画

    /**
     * 根据颈部与脚部的夹角展开遮罩，夹角足够小时显示 perfect 提示语
     */
    override fun updateLineColor(result: HumanResult) {
        // A lineY of 0 means moveLineToMidpoint has not run since startDrill reset it.
        if (lineY == 0f) return

        val footCenter = result.footCenter ?: EmptyPoint.VALUE
        val neck = BodyPointUtils.getNeck(result)
        // The helper point sits at the neck's x and the foot's y, forming a triangle with the neck
        // and foot center.
        scratchPoint[neck.x] = footCenter.y
        val angle = AppUtils.computeTriangleAngle(neck, scratchPoint, footCenter)

        // When the body is higher than the threshold, nothing changes and the mask keeps its
        // current width.
        if (angle > minUpScoreAngle) return
        maskView.visibility = View.VISIBLE

        // 背景逐渐变暗
        if (angle > currentAngle) return
        // currentAngle only updates when a new minimum is reached, so the mask only widens during
        // a repetition and never shrinks.
        currentAngle = angle.toFloat()
        if (currentAngle > maxPushUpAngle) {
            // Progress runs linearly from 0 at minUpScoreAngle to 1 at maxPushUpAngle. With the
            // defaults 15 and 3, an angle of 9 gives (15−9)/12 = 0.5.
            val process = (minUpScoreAngle - currentAngle) / (minUpScoreAngle - maxPushUpAngle)
            scaleAnimator.updateY(process)
        } else {
            // 角度小于等于 maxPushUpAngle，背景完全覆盖，显示 perfect 提示语
            if (maskView.scaleX != 1f) {
                scaleAnimator.updateY(1f)
            }
            // 如果已经显示一次了第二次时就不再执行后面动画了
            if (perfectHintView.visibility != View.VISIBLE && !springAnimators[0].isRunning) {
                perfectHintView.visibility = View.VISIBLE
                springAnimators.forEach {
                    it.setStartValue(0f)
                    it.start()
                }
                playLocalResEffectSound(voicePlayer, "perfect")
            }
        }
    }

    override fun onHitIncrease() {
        super.onHitIncrease()
        pushUpCount++

        if (!isPlayingHumanVoice && !isToPlayTimeHint()) {
            getCountSoundAsset(pushUpCount)?.let {
                playSoundPoolAsserts(it)
            }
        }
    }

    override fun onPushUpCounted(result: HumanResult) {
        moveLineToMidpoint(result)
        val index = when {
            // The thresholds are checked from strictest to loosest. With max 3 and middle 6.6, a
            // minimum of 2.5 scores 3, 5 scores 2 and 10 scores 1. A repetition that never dropped
            // below minUpScoreAngle keeps currentAngle at 90 and scores 1.
            currentAngle <= maxPushUpAngle -> 3
            currentAngle <= middlePushUpAngle -> 2
            else -> 1
        }
        // The success sound index is zero-based, while the score runs from 1 to 3.
        playSuccessSound(index - 1)
        onHit(false, index)
        refreshDrillScore()
        showScoreAnim(index, centerPoint, true)
        // Resetting to 90 makes the next repetition track its own minimum.
        currentAngle = 90f
        // 隐藏 perfect 提示语，和背景恢复原先透明
        springAnimators.forEach { it.cancel() }
        perfectHintView.visibility = View.INVISIBLE
        scaleAnimator.animator.cancel()
        // The mask is hidden by collapsing its width, while its visibility stays VISIBLE.
        maskView.scaleX = 0f
    }

    /** 将提示线移到肩部中心与脚部中心的中点 */
    override fun moveLineToMidpoint(result: HumanResult) {
        val shoulderCenter = result.shoulderCenter ?: EmptyPoint.VALUE
        val footCenter = result.footCenter ?: EmptyPoint.VALUE
        centerPoint.x = (shoulderCenter.x + footCenter.x) / 2f
        centerPoint.y = (shoulderCenter.y + footCenter.y) / 2f
        // Once lineY is nonzero, updateLineColor starts processing frames.
        lineY = centerPoint.y
        ViewUtils.setCenterY(lineY, vHintLine)
        ViewUtils.setCenterY(lineY, maskView)
        ViewUtils.setCenterY(lineY, perfectHintView)
        vHintLine.visibility = View.VISIBLE
    }

    //endregion

    //region 显示设计

    override fun onPlayLottieGuideHint() {
        super.onPlayLottieGuideHint()
        showStatusMessage(voicePlayer, "model")
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        playLocalResDrillName(voicePlayer)
    }

    override fun startDrill() {
        super.startDrill()
        // The middle threshold is derived from the current min and max angles first, so it is
        // still set when the config is missing or rejected.
        middlePushUpAngle = Evaluator.transform(minUpScoreAngle, maxPushUpAngle, .7f)

        kotlin.runCatching {
            // A missing game_config parses to null and fails the check below.
            val config = gson.fromJson(drillData?.game_config, GameConfig::class.java)

            // Config angles replace the defaults only when they strictly decrease from min to
            // middle to max. A parse failure is printed and the defaults stay.
            if (config != null && config.android_MinUpScoreAngle > config.android_MiddlePushUpScoreAngle
                && config.android_MiddlePushUpScoreAngle > config.android_MaxPushUpScoreAngle
            ) {
                minUpScoreAngle = config.android_MinUpScoreAngle
                middlePushUpAngle = config.android_MiddlePushUpScoreAngle
                maxPushUpAngle = config.android_MaxPushUpScoreAngle
            }
        }.exceptionOrNull()?.printStackTrace()

        // Checking indexOfChild keeps repeated startDrill calls from adding the same view twice.
        if (sceneLayout.indexOfChild(maskView) == -1) {
            sceneLayout.addView(maskView)
        }
        if (sceneLayout.indexOfChild(perfectHintView) == -1) {
            sceneLayout.addView(perfectHintView)
        }
        vHintLine.setBackgroundColor(-1996488705)
        vHintLine.visibility = View.INVISIBLE
        maskView.visibility = View.INVISIBLE
        maskView.scaleX = 0f
        perfectHintView.visibility = View.INVISIBLE
        // Clearing lineY pauses updateLineColor until moveLineToMidpoint places the line again.
        lineY = 0f
        pushUpCount = 0
        currentAngle = 90f
        playLocalResHumanSound(voicePlayer, "start")
    }
    //endregion
    @Keep
    data class GameConfig(

        val android_MinUpScoreAngle: Float = 15f,

        val android_MiddlePushUpScoreAngle: Float = 6.6f,

        /**
         * 黑色背景完全覆盖的角度
         */
        val android_MaxPushUpScoreAngle:Float = 3f,
    )
}
