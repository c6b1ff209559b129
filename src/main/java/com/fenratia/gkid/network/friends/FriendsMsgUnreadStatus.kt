/*
 * Extends BaseRsp with a nullable data field whose has_unread_msg defaults to false.
 */
package com.fenratia.gkid.network.friends

import com.fenratia.gkid.network.mall.BaseRsp

class FriendsMsgUnreadStatus: BaseRsp() {
    class Data() {
        var has_unread_msg: Boolean = false
    }

    var data: Data? = null
}
