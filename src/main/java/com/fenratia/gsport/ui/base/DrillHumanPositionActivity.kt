/*
 * Watches pose results while detection runs and warns the user, with a text hint and a voice clip,
 * when the person stands too far away or near a side of the frame. Settings are parsed once from
 * the drill's game_config JSON into PositionConfig, and a parse error falls back to the defaults.
 * Each non-burst frame is added to recentResults. A warning needs at least 30 stored frames, of
 * which more than 20 break the rule. Both checks share lastHintTime, so one hint holds both off
 * for minDuration ms.
 */
package com.fenratia.gsport.ui.base

import androidx.annotation.Keep
import app.collection.BoundedList
import com.fenratia.gsport.human.HumanResult
import com.google.gson.Gson

open class DrillHumanPositionActivity : CustomWatermarkActivity() {
    var lastHintTime = 0L

    /**
     * Fields are filled by Gson through reflection and may stay null, so each use reads them with
     * a fallback.
     */
    @Keep
    data class PositionConfig(
        val minDuration: Long? = 5000,
        val checkTooFar: Boolean? = false,
        val tooFarRatio: Float? = 0.5f,
        val checkEdge: Boolean? = false,
        val edgeRatio: Float? = 0.1f
    )

    val positionConfig: PositionConfig by lazy {
        try {
            Gson().fromJson(drillData.game_config, PositionConfig::class.java) ?: PositionConfig()
        } catch (e: Throwable) {
            PositionConfig()
        }
    }
    val recentResults = BoundedList<HumanResult>(30)
    override fun drawHumanAction(result: HumanResult?, x: Int, y: Int, burst: Boolean): Boolean {
        if (isDetect && result != null && !burst){
            recentResults.add(result)
            val now = System.currentTimeMillis()
            val duration = positionConfig.minDuration?: 5000
            val checkTooFar = positionConfig.checkTooFar?: false
            val checkEdge = positionConfig.checkEdge?: false
            // Too far: a frame counts when its body height is under tooFarRatio of the canvas
            // height, so a 1000 canvas with ratio 0.5 flags bodies under 500.
            if (checkTooFar && now - lastHintTime > duration && !isTooNearShowing()) {
                val bodyHeight = getCanvasHeight()
                val ratio = positionConfig.tooFarRatio?: 0.5f
                val allLessThanRatio = recentResults.size >= 30 && recentResults.count { it.getBodyHeight() < bodyHeight * ratio } > 20
                if (allLessThanRatio) {
                    // Stamping the time here also blocks the edge check below in this same frame.
                    lastHintTime = now
                    showHint("距离过远", 1000)
                    playHumanVoiceCheck("sound/hint/keep_close.mp3")
                }
            }
            if (checkEdge && now - lastHintTime > duration && !isTooNearShowing()) {
                val bodyPositionRatio = positionConfig.edgeRatio?: 0.1f
                // With width 1000 and edgeRatio 0.1, maxX is 100 and minX is 900, so a body
                // reaching left of 100 or right of 900 counts.
                val maxX = getCanvasWidth() * bodyPositionRatio
                val minX = getCanvasWidth() * (1 - bodyPositionRatio)
                val allExceedsRatio = recentResults.size >= 30 && recentResults.count { humanResult ->
                    val bodyRect = humanResult.getBodyRect(false) ?: return super.drawHumanAction(result, x, y, burst)
                    bodyRect.left < maxX || bodyRect.right > minX
                } > 20
                if (allExceedsRatio) {
                    lastHintTime = now
                    showHint("位置有些偏", 1000)
                    playHumanVoiceCheck("sound/hint/keep_center.mp3")
                }
            }
        }
        return super.drawHumanAction(result, x, y, burst)
    }
}
