/*
 * Enrollment-status response extending BaseRsp; its Data fields match ArenaEnrollStatus by name,
 * with user_info typed as the nested UserInfo holding head image, nickname and the user's team
 * code.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaEnrollStatusRsp : BaseRsp() {
    var data: Data? = null

    class Data(
        var end_time: String? = null,
        var enrolled: Boolean? = null,
        var game_pub_id: String? = null,
        var game_season_id: String? = null,
        var month: String? = null,
        var number_of_month: Int? = null,
        var start_time: String? = null,
        var title: String? = null,
        var user_info: UserInfo? = null,
    )

    class UserInfo(
        var head_img_url: String? = null,
        var nick_name: String? = null,
        var user_team_code: String? = null,
    )
}
