/*
 * Response model whose data holds a WeChat user id with subscription and message_flag booleans.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class WeChatSetting : BaseRsp() {
    var data: Data? = null

    data class Data(val wx_mp_user_info: UserInfo)

    data class UserInfo(val user_id: String, val current_subscribe: Boolean, val message_flag: Boolean)
}
