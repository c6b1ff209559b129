package com.fenratia.gkid.network.friends

/**
 * 好友系统, 网络请求返回体
 * 好友首页消息数量信息
 */
data class FriendsStatus(
    val apply_number: Int,
    val clock_in_number: Int
)
