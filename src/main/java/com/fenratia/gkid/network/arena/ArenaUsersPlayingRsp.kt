/*
 * Extends BaseRsp with a nullable payload of avatar strings and a user count.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaUsersPlayingRsp : BaseRsp() {
    var data : UsersPlayingData? = null

    data class UsersPlayingData(
            var avatars : List<String>? = null,
            var user_count : Int? = null
    )
}
