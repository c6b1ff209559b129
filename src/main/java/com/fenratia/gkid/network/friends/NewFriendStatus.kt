package com.fenratia.gkid.network.friends

/**
 * 好友系统, 枚举
 * 新好友的状态
 */
enum class NewFriendStatus(val status: String) {
    /** 被申请 */
    APPLIED("applied"),
    /** 已同意 */
    APPROVED("approved")
}
