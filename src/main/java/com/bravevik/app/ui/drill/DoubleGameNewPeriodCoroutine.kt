package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.DoubleGameBlowBalloon.BalloonColor
import app.drill.anim.PoseUtils
import kotlinx.coroutines.delay

/**
 * DoubleGameBlowBalloon.newPeriod 中启动的协程体：延迟后进入下一轮，随机选取气球颜色。
 */
internal suspend fun DoubleGameBlowBalloon.newPeriodAfterDelay() {
    // period increases only after the 500 ms pause.
    delay(500L)
    setRound(round + 1)
    val colors = arrayOf(BalloonColor.Red, BalloonColor.Blue, BalloonColor.Yellow)
    // Red is the fallback when pickUniform returns null.
    setBalloonColor(PoseUtils.pickUniform(colors) ?: BalloonColor.Red)
    // New balloons in the new colour; drillActive is true, so the builders retire the old ones.
    createLeftBalloon()
    createRightBalloon()
    // Round intro, then the countdown restarts for the new colour.
    addRoundScene()
}
