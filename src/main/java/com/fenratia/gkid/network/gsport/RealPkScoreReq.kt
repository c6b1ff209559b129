/*
 * Groups drill, record and room identifiers with my and opponent scores, all nullable.
 */
package com.fenratia.gkid.network.gsport

data class RealPkScoreReq(
    var drill_id: String? = null,
    var my_score: Int? = null,
    var opponent_score: Int? = null,
    var record_id: String? = null,
    var room_token: String? = null,
)
