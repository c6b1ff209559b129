/*
 * Request body for enrolling in a published arena game; team_code defaults to null.
 */
package com.fenratia.gkid.network.arena

class ArenaEnrollReq(
    var game_pub_id: String,
    var team_code: String? = null,
)
