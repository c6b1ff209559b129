/*
 * Holds match ids as plain nullable values; MatchInfo groups a user's Record list under one group
 * record id.
 */
package com.fenratia.gkid.network.pelvenex

data class PkMatchBean(
    var course_challenge_id: String? = null, /**课程challenge id**/
    var course_id: String? = null, /**课程id**/
    var match_info: MatchInfo? = null,

    var user_id: String? = null

) {
    data class MatchInfo(
        var group_record_id: String? = null,
        var record_list: List<Record>? = null,
        var user_id: String? = null

    )

    /**
     * Each Record links one drill id to one record id.
     */
    data class Record(
        var drill_id: String? = null,
        var record_id: String? = null


    )
}
