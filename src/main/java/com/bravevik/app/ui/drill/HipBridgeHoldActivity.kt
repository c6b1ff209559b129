/*
 * Scores a high hip-bridge hold from body keypoints. Once the drill has started, drawHumanAction
 * passes each frame's keypoints (outside edit mode) to checkHipBridgeHold, which posts UI tasks to
 * the UI thread. startDrill reads the height ratio from the drill's JSON game config, plays the
 * start sound and resets the hold counters through updateHoldState.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import androidx.annotation.Keep
import com.fenratia.gsport.human.HumanResult
import com.bravevik.app.R
import app.drill3.SitUpDrill
import voice.DrillModel

/**
 * 高位桥 - 保持
 */
class HipBridgeHoldActivity : SitUpDrill() {

    /**
     * Minimum gap in milliseconds between scored frames, measured from lastHitTime.
     */
    val cooldownMillis = 800L

    val holdDurationMillis = 3000L

    /**
     * Fraction of the hip-to-elbow vertical distance that the ankle point must rise above the
     * hip/wrist midpoint; startDrill may replace it from the game config.
     */
    var minHipHeightRatio = 0.28f

    var lastHitTime = 0L

    var holdCount = 0

    var holdPhase = 0

    var nextStage = 1

    /**
     * Kept so the JSON parser can fill the snake_case field by name; the default applies when the
     * key is absent.
     */
    @Keep
    data class GameConfig(
        val android_min_hip_height_ratio: Float = 0.28f
    )

    /**
     * 检测高位臀桥姿态，臀部抬得足够高且允许击中时加分
     */
    fun checkHipBridgeHold(pf: Array<PointF>?) {
        /**
         * Indices up to 13 are read below, so shorter arrays are skipped.
         */
        if (pf == null || pf.size < 14) return

        val eyes = pf[0] ?: return

        var hip = pf[2]
        var ankle = pf[8]
        var elbow = pf[10]
        var wrist = pf[12]

        /**
         * When eyes.x is not less than wrist.x, the odd-indexed points 3, 9, 11 and 13 replace the
         * even-indexed defaults.
         */
        val isLeftSide = eyes.x < wrist.x
        if (!isLeftSide) {
            hip = pf[3]
            ankle = pf[9]
            elbow = pf[11]
            wrist = pf[13]
        }

        /**
         * This is a signed y difference, so a wrist above the elbow makes it negative, and the
         * next check then always rejects the frame.
         */
        val armLength = wrist.y - elbow.y
        val hipToAnkle = Math.abs(ankle.x - wrist.x)
        if (armLength < hipToAnkle / 3) return

        if (hip.y < elbow.y || wrist.y < elbow.y) return
        if (Math.abs(hip.y - wrist.y) > armLength / 2) return

        val now = System.currentTimeMillis()
        /**
         * Example: hip.y 400, wrist.y 420, elbow.y 300 and ratio 0.28 give 410 - 100 * 0.28 = 382,
         * so an ankle.y below 382 can score.
         */
        val threshold = (hip.y + wrist.y) / 2f - (hip.y - elbow.y) * minHipHeightRatio
        if (now - lastHitTime > cooldownMillis
            && ankle.y < threshold
            && canHit()
        ) {
            runOnUiThread(UiTask(9, this, ankle))
        }

        /**
         * Posted for every frame that passes the shape gates, whether or not it scored.
         */
        runOnUiThread(DrillKindUiTask(this, 9))
    }

    /**
     * 根据是否处于臀桥姿态更新保持计数与阶段
     */
    fun updateHoldState(isHipBridge: Boolean) {
        // Consecutive true calls step the phase: counts 1 to 3 give phase 0 and stage 1, counts 4
        // to 6 give 2 and 3, and 7 or more give 4 and 6. A false call resets the count and stage
        // but leaves holdPhase as it was.
        if (isHipBridge) {
            holdCount++
            if (holdCount in 1..3) {
                holdPhase = 0
                nextStage = 1
            } else if (holdCount in 4..6) {
                holdPhase = 2
                nextStage = 3
            } else {
                holdPhase = 4
                nextStage = 6
            }
        } else {
            holdCount = 0
            nextStage = 1
        }
    }

    override fun drawHumanAction(
        humanResult: HumanResult?,
        clientFrameCount: Int,
        depthWidth: Int,
        isEditMode: Boolean
    ): Boolean {

        // Exceptions are printed and swallowed, so the superclass drawing still runs for a bad
        // frame.
        if (humanResult != null && !isEditMode) {
            val pf = humanResult.bodyKeyPoints
            if (isDrillStarted) {
                try {
                    checkHipBridgeHold(pf)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }
        }
        return super.drawHumanAction(
            humanResult,
            clientFrameCount,
            depthWidth,
            isEditMode
        )
    }

    override fun playPrepareHint() {
        super.playPrepareHint()
        this.playLocalResDrillName(this.soundSet.value)
    }

    override fun startAlign() {
        preAlignView.setAlignBody(R.mipmap.action_figure_ready)
        preAlignView.setAlignText("\u5C06\u624B\u673A\u67B6\u8D77\uFF0C\u5C48\u819D\u8EBA\u4E0B\u8FDB\u5165\u5C4F\u5E55\u6846\u5185")
        super.startAlign()
    }

    /**
     * Created on first use, in playPrepareHint or startDrill.
     */
    val soundSet = lazy {
        DrillModel(activity, drillData?.playing_type)
    }

    override fun startDrill() {
        super.startDrill()

        // A missing config or a parse failure is ignored silently and leaves the previous ratio in
        // place.
        runCatching {
            val gson = JsonUtil
            val json = drillData?.game_config
            gson.fromJson<GameConfig>(json, GameConfig::class.java)?.run {
                minHipHeightRatio = this.android_min_hip_height_ratio
            }
        }

        this.playLocalResHumanSound(this.soundSet.value, "start")

        // Reset hold state
        updateHoldState(false)
    }

    companion object {
        /** The zero start value the posted tasks read. */
        const val INITIAL_STATE = 0
    }
}
