package com.fenratia.gkid.network.friends

/**
 * 好友系统, 网络请求返回体
 * 获取我的好友
 */
data class MyFriends(
    val friends: List<Friend>
)
