/*
 * Response body holding an optional list of broadcast entries, each with avatar, drill name,
 * nickname and rank; the dance response reuses this Broadcast type.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaBroadcastRealtimeRsp : BaseRsp() {
    var data: Data? = null

    data class Data(var broadcast: MutableList<Broadcast>? = null)

    data class Broadcast(
            var avatar: String? = null,
            var drill_name: String? = null,
            var nick_name: String? = null,
            var rank: Int? = null
    )
}
