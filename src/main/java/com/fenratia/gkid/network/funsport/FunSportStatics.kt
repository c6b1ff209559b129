package com.fenratia.gkid.network.funsport

/**
 * 玩运动-个人记录
 */
data class FunSportStatics (
    val day_time: Int?,
    val month_time: Int?
)
