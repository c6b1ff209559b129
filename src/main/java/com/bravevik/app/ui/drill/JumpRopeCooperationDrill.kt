/*
 * Runs a two-player cooperative jump-rope drill where both players' jumps add to one shared
 * record. Each frame, drawHumanAction splits the detected people by chest position into the left
 * and right halves of the canvas and feeds each into its own JumpRopeMonitor. Every success from
 * either monitor calls onHit, plays a hit sound, announces each tenth count and cheers at each
 * fiftieth, while interruptions call onHit(true). The algorithm config is parsed in initData, but
 * the monitors are only built in startDrill, so code run earlier must tolerate them being
 * uninitialized. The two arrow images move from the alignment preview into sceneLayout when the
 * drill starts and leave it when it ends.
 */
package com.bravevik.app.ui.drill

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bravevik.app.R
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.human.HumanResult
import com.fenratia.gsport.human.ModelPara
import com.fenratia.gsport.model.AlgConfig
import com.fenratia.gsport.utils.pose.JumpRopeFactory
import com.fenratia.gsport.utils.pose.JumpRopeHandShape
import com.fenratia.gsport.utils.pose.JumpRopeMonitor
import com.google.gson.Gson
import app.drill3.DrillBaseActivity
import app.dispatch3.DrillFrameRunnable
import java.util.Locale

open class JumpRopeCooperationDrill : DrillBaseActivity() {

    private var jumpRopeAlg: Any? = null
    private lateinit var jumpRope: JumpRopeMonitor
    private lateinit var jumpRopeB: JumpRopeMonitor

    override fun initData(data: Bundle?) {
        super.initData(data)
        // On parse failure jumpRopeAlg stays null, and null is what startDrill later hands to
        // JumpRopeFactory.
        kotlin.runCatching {
            jumpRopeAlg = gson.fromJson(drillData.alg_config, AlgConfig::class.java).jump_rope_alg_weimang
        }.onFailure { LogUtils.errorWithThrowable(this.javaClass.canonicalName, "initAlgInfo: ", it) }
    }

    override fun getAlgInfo(): String? {
            var info: String?
            try {
                // Catching Throwable also covers the lateinit jumpRope not yet being set before
                // startDrill, which then yields null.
                info = jumpRope.algInfo
            } catch (e: Throwable) {
                LogUtils.exception(this.javaClass.canonicalName, e)
                info = null
            }
            return info
        }

    override fun startAlign() {
        super.startAlign()
        // A View that already has a parent throws on addView, so each arrow is detached from
        // wherever it sits before being added to the preview.
        clStickerPreview.visibility = View.VISIBLE
        (leftImage.parent as? ViewGroup)?.removeView(leftImage)
        (rightImage.parent as? ViewGroup)?.removeView(rightImage)
        clStickerPreview.addView(leftImage)
        clStickerPreview.addView(rightImage)
    }

    override fun is2PlayerCooperation(): Boolean = true

    private var lastCountSounded = 0

    // isLeft 为 true 时返回胸部中心在画布左半边的人，否则返回在右半边的人
    fun findPlayerHuman(result: HumanResult, isLeft: Boolean): HumanResult? {
        // The first match wins; a chest exactly at half the width goes to the right player, so
        // with canvasWidth 1080 a chest at x 540 is player B.
        for (human in result.allHumanResults) {
            if (isLeft && human.chestCenter.x < canvasWidth / 2.0f) {
                return human
            }
            if (!isLeft && !(human.chestCenter.x < canvasWidth / 2.0f)) {
                return human
            }
        }
        return null
    }

    override fun drawHumanAction(result: HumanResult?, srcWidth: Int, srcHeight: Int, isFront: Boolean): Boolean {
        // Width is 626/1152 of the height, both from the chest rect height times
        // body_img_scale_android: height 200 and scale 1.5 give a 300 by 163 box; without a chest
        // rect every value is 0.
        result?.allHumanResults?.forEachIndexed { index, it ->
            val chestRect = it.getBodyRect(false, true)
            val cx = chestRect?.centerX() ?: 0f
            val cy = chestRect?.centerY() ?: 0f
            val w = chestRect?.height() ?: 0f
            val maxSpaceScale = gameConfig.body_img_scale_android
            runOnUiThread(BodyImageLayoutTask(index, this, cx, maxSpaceScale * w * 626f / 1152f, cy, maxSpaceScale * w)) // 人体内容缩放
        }
        // Results only reach the monitors once the drill has started, so no hits are counted
        // during alignment.
        if (isDrillStarted) {
            result?.let { main ->
                // 处理画面左侧的用户
                val playerA = main.let { findPlayerHuman(it, true) }
                playerA?.let { humanResult ->
                    jumpRope.addResult(humanResult)
                    // A success performed on one leg is neither counted nor treated as an
                    // interruption.
                    if (jumpRope.posePerformed() && !jumpRope.isSingleLeg) {
                        LogUtils.info(this.javaClass.canonicalName, "checkPose: jump rope: ${getRecord().succ_count}")
                        onHit(false, 1)
                        val hitCount = getRecord().succ_count
                        // lastCountSounded is shared by both players, so a milestone such as 20 is
                        // announced only once, whichever player reaches it.
                        if (hitCount != lastCountSounded) {
                            if (hitCount % 10 == 0) {
                                playCountSound(hitCount)
                                lastCountSounded = hitCount
                            }
                        }
                        playSoundPoolAsserts("sound/effect/cooperation_jump_hit.mp3")
                        if (getRecord().succ_count % 50 == 0) {
                            playSuccessYeah()
                        }
                        val task = MixedUiCallbackTask(6, this, humanResult)
                        runOnUiThread(task)
                    } else if (jumpRope.poseInterrupted()) {
                        LogUtils.info(this.javaClass.canonicalName, "checkPose: interrupt: ${getRecord().interrupt_count}")
                        onHit(true)
                    }
                }
                // 处理画面右侧的用户B
                val playerB = main.let { findPlayerHuman(it, false) }
                playerB?.let { humanResult ->
                    jumpRopeB.addResult(humanResult)
                    if (jumpRopeB.posePerformed() && !jumpRopeB.isSingleLeg) {
                        LogUtils.info(this.javaClass.canonicalName, "checkPoseB: jump rope: ${getRecord().succ_count}")
                        onHit(false, 1)
                        val hitCount = getRecord().succ_count
                        if (hitCount != lastCountSounded) {
                            if (hitCount % 10 == 0) {
                                playCountSound(hitCount)
                                lastCountSounded = hitCount
                            }
                        }
                        playSoundPoolAsserts("sound/effect/cooperation_jump_hit.mp3")
                        if (getRecord().succ_count % 50 == 0) {
                            playSuccessYeah()
                        }
                        val task = DrillFrameRunnable(29, this, humanResult)
                        runOnUiThread(task)
                    } else if (jumpRopeB.poseInterrupted()) {
                        LogUtils.info(this.javaClass.canonicalName, "checkPoseB: interrupt: ${getRecord().interrupt_count}")
                        onHit(true)
                    }
                }
            }
        }
        return super.drawHumanAction(result, srcWidth, srcHeight, isFront)
    }

    override fun getTimeDivisor(): Int {
            // Duration drills tick on a divisor of 100 rather than 1000.
            return if ("duration" == drillData.metric_type) { 100 } else { 1000 }
        }

    override fun updateTimeText(elapsedTime: Long) {
        if ("duration" == drillData.metric_type) {
            // The text uses elapsedMills, while the parameter only picks the background: 75,350 ms
            // formats as 1:15.3.
            val realTime = elapsedMills
            val minutes = realTime / 60000
            val seconds = (realTime % 60000) / 1000
            val milliseconds = (realTime % 1000) / 100
            val timeString = String.format(Locale.CHINA, "%d:%02d.%d", minutes, seconds, milliseconds)
            setTypeface(timeText, typeface)
            timeText.text = timeString
            // The value passed in is the remaining time: the warning background shows in the last 10 seconds.
            val imageRes = if (elapsedTime < 10 * 1000L) {
                com.fenratia.gsportuibase.R.mipmap.img_time_bg3
            } else {
                R.drawable.bg_black_radius_16
            }
            setTimeBackground(imageRes)
        } else {
            super.updateTimeText(elapsedTime)
        }
    }

    override fun getBodyPointIndex(): Array<HumanResult.BodyIndex> {
        // Only head, neck, shoulder and hip points are requested.
        return arrayOf(HumanResult.BodyIndex.head, HumanResult.BodyIndex.neck, HumanResult.BodyIndex.left_shoulder, HumanResult.BodyIndex.right_shoulder, HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.right_buttocks)
    }

    override fun getModelPara(): ModelPara {
        return super.getModelPara().apply {
            setMultiHighKnees(true)
        }
    }

    val leftImage by lazy {
        ImageView(activity).apply {
            setImageResource(com.fenratia.gsportuibase.R.mipmap.img_continuous_jump_arrow)
        }
    }

    val rightImage by lazy {
        ImageView(activity).apply {
            setImageResource(com.fenratia.gsportuibase.R.mipmap.img_continuous_jump_arrow)
        }
    }

    override fun startDrill() {
        // The factory is reset before both monitors are fetched, and both are assigned before
        // super.startDrill() runs.
        JumpRopeFactory.reset()
        jumpRope = JumpRopeFactory.getJumpRope(jumpRopeAlg)
        jumpRopeB = JumpRopeFactory.newJumpRope(jumpRopeAlg)
        super.startDrill()
        clStickerPreview.removeView(leftImage)
        clStickerPreview.removeView(rightImage)
        // The arrows move from clStickerPreview (alignment) to drillContainer for the drill and
        // are removed again in endDrill.
        sceneLayout.addView(leftImage)
        sceneLayout.addView(rightImage)
    }

    override fun loadDrillJson() {
        super.loadDrillJson()
        currentDrill?.also {
            // Interactions are cleared and the angle limits are copied into static
            // JumpRopeHandShape fields, which hold the same values for both monitors.
            it.interactions = null
            JumpRopeHandShape.JUMP_ROPE_MAX_ANGLE = it.jump_rope_max_angle
            JumpRopeHandShape.JUMP_ROPE_MIN_ANGLE = it.jump_rope_min_angle
        }
    }

    override fun endDrill() {
        super.endDrill()
        sceneLayout.removeView(leftImage)
        sceneLayout.removeView(rightImage)
    }

    fun releaseResources() {
    }

    /**
     * Parsed lazily from drillData on first use, in drawHumanAction's layout step.
     */
    val gameConfig by lazy { Gson().fromJson(drillData.game_config, Config::class.java) }

    companion object {
        /** The zero start value the posted tasks read. */
        const val defaultCount = 0
    }
}
