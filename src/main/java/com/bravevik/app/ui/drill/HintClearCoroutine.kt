/*
 * Waits delayMillis, then empties the label text in the holder's binding.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun hintClearCoroutine(delayMillis: Long, holder: JumpRopeChangeDrill.PulseController) {
    delay(delayMillis)
    holder.requireBinding().labelText.setText("")
}
