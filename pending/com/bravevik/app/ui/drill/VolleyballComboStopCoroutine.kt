/*
 * Suspends for 2000 ms, then ends the combo; if the coroutine is cancelled during the delay, the
 * combo stays active.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

/**
 * VolleyballDigWallActivity.checkComboStop 中启动的协程体：延迟 2 秒后结束连击状态。
 */
internal suspend fun VolleyballDigWallActivity.comboStopAfterDelay() {
    delay(2000L)
    setComboActive(false)
}
