/*
 * Groups PkMatchBean match entries under one course challenge and user.
 */
package com.fenratia.gkid.network.pelvenex

data class GroupMatchBean(
    var course_challenge_id: String? = null,
    var course_id: String? = null,
    var match_info: List<PkMatchBean.MatchInfo>? = null,
    var user_id: String? = null
)
