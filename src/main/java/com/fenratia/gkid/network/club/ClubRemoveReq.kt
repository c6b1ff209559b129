/*
 * Request body naming the team and the user to remove from it.
 */
package com.fenratia.gkid.network.club

class ClubRemoveReq (
    var team_id:String,
    var remove_user_id:String
)
