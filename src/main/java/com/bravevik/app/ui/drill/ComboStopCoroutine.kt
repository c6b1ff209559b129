/*
 * Ends a TouchBallDrill combo after a cancellable delay. Cancelling the coroutine first skips
 * updateCombo(false).
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

/**
 * 连击停止：延迟 2 秒后结束连击
 */

suspend fun TouchBallDrill.comboStop() {
    delay(2000L)
    updateCombo(false)
}
