/*
 * Request body pairing a team id with the drills and repeat counts to assign.
 */
package com.fenratia.gkid.network.club

class ClubTaskCreateReq(
    var team_id: String,
    var tasks: List<TaskBean>? = null
) {

    class TaskBean(
            var drill_id: String,
            var repeats: Int
    )
}
