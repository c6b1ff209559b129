/*
 * Marks a prop dead after a fixed delay unless a shared cancel flag was set in the meantime.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

import kotlin.jvm.internal.Ref

import app.drill.anim.ObjStatus as PropStatus
// 3 秒后将道具置为死亡，已被取消时只复位标记。
suspend fun deadAfterDelay(
    attackBlinkCancelled: Ref.BooleanRef,
    iv: TinyAreaMultiActivity.TinyAreaPropIV,
    propManager: TinyAreaMultiActivity.PropManager
) {
    delay(3000)

    // Cancelling consumes the flag, so one cancel stops exactly one pending call.
    if (attackBlinkCancelled.element) {
        attackBlinkCancelled.element = false
        return
    }
    iv.mStatus = PropStatus.Dead // 设置状态为已死亡。

    // States are refreshed only after the status change, so the group sees Dead.
    propManager.refreshStates()
}
