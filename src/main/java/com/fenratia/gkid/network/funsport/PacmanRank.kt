/*
 * Describes one ranked user; every field is non-null, and rank_no is a String while rank_score is
 * an Int.
 */
package com.fenratia.gkid.network.funsport

data class PacmanRank(
        val avatar: String, //排名用户头像
        val level_id: String, //排名用户段位级别
        val nickname: String, //排名用户昵称
        val rank_no: String, //排名
        val rank_score: Int, //排名用户分数
        val sub_level: Int,
        val sub_level_stars: Int,
        val timestamp: Int,
        val user_id: String) //排名用户id
