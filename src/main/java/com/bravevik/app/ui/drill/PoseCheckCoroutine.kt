/*
 * After one second, judges the recorded angle history. If at least 80% of the entries are angles 1
 * to 3, the dominant angle is scored and the bezier view is made visible; otherwise the view is
 * hidden. The history is cleared and coroutineJob reset in every case, so each check starts from
 * an empty history.
 */
package com.bravevik.app.ui.drill

import android.os.SystemClock
import android.view.View

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// 姿势检测协程
class PoseCheckCoroutine(private val activity: BezierPoseDrill) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        val bezierView = activity.bezierView
        val history = activity.angleHistoryLazy.value
        var success = false
        if (history.isNotEmpty()) {
            var count1 = 0
            var count2 = 0
            var count3 = 0
            val size = history.size
            history.forEach { angle ->
                when (angle) {
                    1 -> count1++
                    2 -> count2++
                    3 -> count3++
                }
            }

            // 所有检测到的角度，都混为一项
            val ratio1 = count1 * 1.0f / size
            val ratio2 = count2 * 1.0f / size
            val ratio3 = count3 * 1.0f / size
            val value = ratio1 + ratio2 + ratio3
            // For example, 10 entries with counts 3, 3 and 2 sum to 0.8 and pass. Any entry
            // outside 1 to 3 lowers the sum, and an empty history skips scoring entirely.
            if (value < 0.8f) {
                success = false
            } else {
                // Ties go to the higher angle. For example, ratios 0.2, 0.5 and 0.3 pick 2,
                // because 0.5 ≥ 0.2 and 0.3 < 0.5.
                var angle = if (ratio2 >= ratio1) 2 else 1
                if (ratio3 >= ratio2) {
                    angle = 3
                }

                // Stamps the hit time before scoring.
                activity.lastUpdateTime = SystemClock.uptimeMillis()
                // Angle 3 plays sound index 2; any other angle plays index 0.
                activity.playSuccessSound(if (angle == 3) 2 else 0)

                activity.onHit(false, angle)
                activity.refreshDrillScore()
                activity.showScoreAnim(angle, activity.centerPointLazy.value, true)
                success = true
            }
        }

        bezierView.visibility = if (success) View.VISIBLE else View.INVISIBLE
        history.clear()
        activity.coroutineJob = null
    }
}
