/*
 * Response body for the dance broadcast; it reuses the realtime response's Broadcast entries,
 * wrapped in a nullable list.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

data class ArenaBroadcastDanceRsp(var data: Data? = null) : BaseRsp() {
    data class Data(var broadcast: MutableList<ArenaBroadcastRealtimeRsp.Broadcast>? = null)
}
