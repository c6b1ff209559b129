package com.fenratia.gkid.network.other

/**
 * Every field is nullable, so readers must handle a missing value.
 */
data class KeepSignInfo(
    val days: Int?, //累计签到天数
    val deficient_days: Int?, //年度累计签到天数不足 days
    val today_flag: Boolean?, //今日签到状态
)
