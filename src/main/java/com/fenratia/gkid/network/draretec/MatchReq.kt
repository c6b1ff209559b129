/*
 * Request body for enroll, carrying only the match id.
 */
package com.fenratia.gkid.network.draretec

class MatchReq(
    val match_id: String
)
