package com.fenratia.gkid.network.basketball

/**
 * 球员信息
 */
data class BasketballPlayerUpdateReq(
    var player_location: List<String>? = null,
    var player_no: Int? = null
)
