/*
 * Body sent by postWakeupStart, naming the device that starts wake-up.
 */
package com.fenratia.gkid.network.teacher

data class WakeupStartReq(
    val device_id: String
)
