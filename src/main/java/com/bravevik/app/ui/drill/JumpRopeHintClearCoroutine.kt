/*
 * Waits the given number of milliseconds, then clears the hint controller's title text.
 */
package com.bravevik.app.ui.drill

import app.databinding.OrderItemBinding
import kotlinx.coroutines.delay

suspend fun clearJumpRopeHint(
    delayMs: Long,
    ui: JumpRopeCloseDrill.HintController
) {
    delay(delayMs)
    ui.requireBinding().titleText.setText("")
}
