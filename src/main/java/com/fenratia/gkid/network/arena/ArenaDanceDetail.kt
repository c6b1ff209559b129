/*
 * Holds the nullable fields of one dance arena entry and reuses the parcelable DrillBean from the
 * realtime response for its drill list.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.arena.ArenaDetailRealtimeRsp.DrillBean

data class ArenaDanceDetail(var bgm: String? = null,
                          var cover: String? = null,
                          var desc: String? = null,
                          var drill_list: MutableList<DrillBean>? = null,
                          var game_conf_id: String? = null,
                          var title: String? = null)
