/*
 * After a 2-second delay, resets the combo state; cancelling the coroutine during the delay skips
 * the reset.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlinx.coroutines.delay

/**
 * 连击动画结束信息
 */
suspend fun BoxingPunchActivity.BoxingComboStopCoroutine() {
    // 指定时间停止连击
    delay(2000)
    hitCount = 0
    level = 1
    hitImageView.visibility = View.GONE
    comboText.visibility = View.GONE
}
