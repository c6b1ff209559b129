/*
 * Request body that reports one score for a live session and rank.
 */
package com.fenratia.gkid.network.live

data class LiveScoreReq(var live_id: String? = null, var rank_id: String? = null, var score: Int? = null)
