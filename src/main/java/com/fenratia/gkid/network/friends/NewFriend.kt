package com.fenratia.gkid.network.friends

/** 好友系统, 网络请求返回体 */
data class NewFriend(
    // 状态
    val apply_status: String,
    // 图像url
    val head_img_url: String,
    // 用户名
    val nick_name: String,
    // 用户id
    val user_id: String
)
