package com.fenratia.gkid.network.friends

/** 好友系统, 网络请求返回体 */
data class NewFriends(
    val my_uid: String,
    val news: List<NewFriend>
)
