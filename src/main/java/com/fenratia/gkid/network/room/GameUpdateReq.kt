package com.fenratia.gkid.network.room

/**
 * 更新游戏分数
 */
data class GameUpdateReq (
        var score:Int?=null,
        var score_index: Int? = null
)
