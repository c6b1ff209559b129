/*
 * Response body listing custom competitions, each with its drill, owner and member counts; every
 * field is nullable and defaults to null, so values missing from a response stay null.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaCustomCompetitionsRsp : BaseRsp() {
    var data: Data? = null

    data class Data(var competitions: MutableList<CustomCompetition>? = null)

    /**
     * member_count and member_count_limit are separate nullable Ints, so any comparison between
     * them must handle either being null.
     */
    data class CustomCompetition(
        var competition_id: String? = null,
        var drill: Drill? = null,
        var member_count: Int? = null,
        var member_count_limit: Int? = null,
        var metric_type: String? = null,
        var name: String? = null,
        var owner: Owner? = null,
        var type: String? = null
    )

    data class Owner(
        var avatar: String? = null,
        var user_id: String? = null
    )

    data class Drill(
        var drill_id: String? = null,
        var drill_image: String? = null
    )
}
