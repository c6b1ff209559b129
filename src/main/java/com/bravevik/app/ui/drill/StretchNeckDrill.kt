package com.bravevik.app.ui.drill

import android.graphics.PointF
import androidx.lifecycle.lifecycleScope
import com.fenratia.gsport.human.HumanResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pose.BodyPointUtils
import kotlin.math.abs
import kotlin.math.atan2

/**
 * Neck stretch (playing type "stretch_neck"): the head is tilted to one side. Each frame adds one
 * sample to pointQueue; 600 ms after the first sample the samples are judged, and more than 70%
 * stretched frames score through handleResult, so a longer hold scores more.
 */
open class StretchNeckDrill : StretchDrillBase() {

    companion object {
        /** Lean of the neck-to-head line from vertical, in degrees, that counts as stretched. */
        const val MIN_TILT_DEGREE = 20.0

        /** Share of stretched samples needed; 8 of 10 passes, 7 of 10 fails. */
        const val PASS_RATIO = 0.7f
    }

    var lastResult: HumanResult? = null

    /**
     * The segment the stretch animation is laid along, from its fixed end to its moving end; null
     * when a point is missing.
     */
    open fun stretchSegment(result: HumanResult): Pair<PointF, PointF>? {
        val neck = BodyPointUtils.getNeck(result) ?: return null
        val head = BodyPointUtils.getHead(result) ?: return null
        return neck to head
    }

    /**
     * True when the head leans at least MIN_TILT_DEGREE to either side of straight above the neck.
     */
    open fun isStretched(result: HumanResult, start: PointF, end: PointF): Boolean {
        val tilt = Math.toDegrees(atan2((end.x - start.x).toDouble(), (start.y - end.y).toDouble()))
        return abs(tilt) >= MIN_TILT_DEGREE
    }

    override fun onDrillResult(humanResult: HumanResult) {
        val segment = stretchSegment(humanResult) ?: return
        lastResult = humanResult
        animateLottieTo(segment.first, segment.second)
        pointQueue.add(isStretched(humanResult, segment.first, segment.second))
        // Only one check runs at a time; it is cleared once it has judged the samples.
        if (timerJob == null) {
            timerJob = activity.lifecycleScope.launch {
                delay(600L)
                evaluateSamples()
                timerJob = null
            }
        }
    }

    private fun evaluateSamples() {
        if (pointQueue.size == 0) return
        var count = 0
        for (stretched in pointQueue) {
            if (stretched) count++
        }
        if (count / pointQueue.size.toFloat() > PASS_RATIO) {
            // Without a result the queue is kept and judged again next time.
            val result = lastResult ?: return
            playStretchAnimation(true)
            handleResult(result)
            pointQueue.clear()
        } else {
            // A failed check restarts the hold, so the score band drops back to the first.
            lastHitTime = -1L
            playStretchAnimation(false)
        }
    }

    override fun getTargetPoint(result: HumanResult): PointF = stretchSegment(result)?.second ?: tempPoint

    override fun onSceneShow() {
        lastHitTime = -1L
        hasStarted = false
        lastResult = null
    }
}
