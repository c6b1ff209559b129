/*
 * Enrollment response extending BaseRsp; data echoes the game, user, team code, team leader and
 * enroll time, and every field is nullable.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaEnrollRsp : BaseRsp() {
    var data: Data? = null

    class Data(
        var enroll_team_code: String? = null,
        var enroll_time: String? = null,
        var game_pub_id: String? = null,
        var team_leader: String? = null,
        var user_id: String? = null,
    )
}
