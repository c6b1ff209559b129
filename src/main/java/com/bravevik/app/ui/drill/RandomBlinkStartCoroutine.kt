/*
 * Starts a prop's blink animation after a random delay, unless a shared cancel flag was set before
 * then.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

import kotlin.jvm.internal.Ref

import com.bravevik.app.util.GameUtil
// 随机延时后启动闪烁动画，已被取消时只复位标记。
suspend fun randomBlinkStart(
    blinkAnimCancelled: Ref.BooleanRef,
    iv: TinyAreaMultiActivity.TinyAreaPropIV
) {
    // nextInt(2500) gives 0 to 2499, so the wait ranges from 1500 to 3999 ms.
    delay(2500 + GameUtil.random.nextInt(2500).toLong() - 1000L)

    if (blinkAnimCancelled.element) {
        blinkAnimCancelled.element = false
        return // 如果被取消，则不启动闪烁。
    }
    iv.mBlinkScaleAnim?.start() // 启动闪烁。
}
