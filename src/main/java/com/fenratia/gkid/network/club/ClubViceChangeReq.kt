/*
 * Request body pairing a team id with a vice_user_id, both nullable.
 */
package com.fenratia.gkid.network.club

data class ClubViceChangeReq(
    var team_id: String? = null,
    var vice_user_id: String? = null
)
