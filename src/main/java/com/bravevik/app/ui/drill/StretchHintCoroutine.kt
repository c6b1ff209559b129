/*
 * Shows a hint for 1000 ms, waits that long, then clears warningJob.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun StretchSideLungeActivity.stretchHintCoroutine() {
    // 显示提示
    this.showHint("后脚跟紧贴地面", 1000)

    // 提示显示期间等待
    delay(1000)
    warningJob = null

}
