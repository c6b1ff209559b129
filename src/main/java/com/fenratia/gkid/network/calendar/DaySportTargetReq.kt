/*
 * Carries one target change: which target type, and its new value.
 */
package com.fenratia.gkid.network.calendar

class DaySportTargetReq(
    val  target_type: String, // 需要修改的类别
    val  target_value: Int  // 目标需要设定的值
)
