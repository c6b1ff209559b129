package com.fenratia.gkid.network.funsport

/**
 * 段位信息
 */
data class PacmanLevel (
    val level_id: String?,
    val level_name: String?,
    val medal_pic: String?,   //段位勋章图片
    val level_count: Int?,
    val stars: Int?
)
