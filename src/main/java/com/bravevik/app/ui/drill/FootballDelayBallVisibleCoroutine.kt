/*
 * Waits 1 s, then checks the ball-detection history if it holds more than three samples. If over
 * two thirds are misses, it shows the ball hint for 1000 and clears the history; sampleJob is
 * cleared either way.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

internal suspend fun HumanResultHandler.delayCheckBallVisible() {
    delay(1_000L)
    if (hitHistory.size > 3) {
        var nonHitCount = 0
        // 统计没有识别到球的次数
        hitHistory.forEach {
            if (!it) {
                ++nonHitCount
            }
        }
        // 比例
        val ratio = 1f * nonHitCount / hitHistory.size
        // Example: 3 misses out of 4 gives 0.75, which triggers the hint.
        if (ratio > 0.66f) {
            showHint("没有识别到球", 1000)
            hitHistory.clear()
        }
    }
    sampleJob = null
}
