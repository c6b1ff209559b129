/*
 * After a one-second pause, if the drill is still running, this resets the phase to 0, flips
 * mirrored and sets bodyHeight to zero.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

/**
 * WindmillActivity.lvSuccess 中启动的协程体：延迟 1 秒后，若仍在进行中则重置阶段、切换模式并清零高度。
 */
internal suspend fun WindmillActivity.lvSuccessAfterDelay() {
    delay(1000L)
    // Checking after the delay skips the reset if the drill stopped in the meantime.
    if (drillStarted()) {
        setPhase(0)
        mirrored = !mirrored
        bodyHeight = 0f
    }
}
