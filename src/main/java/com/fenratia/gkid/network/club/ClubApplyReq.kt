/*
 * Pairs a team_id with a reason; both are required and non-null.
 */
package com.fenratia.gkid.network.club

class ClubApplyReq(
    val team_id :String,
    val reason :String
)
