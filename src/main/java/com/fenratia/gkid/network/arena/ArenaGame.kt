/*
 * Describes one arena game entry from the server, covering enrolment state, timing, round and
 * member limits, with every field nullable and defaulting to null.
 */
package com.fenratia.gkid.network.arena

/**
 * A plain class, not a data class, so instances compare by identity and get no generated copy or
 * toString.
 */
class ArenaGame(
    var enrolling: Boolean? = null,
    var cover: String? = null,
    var end_time: String? = null,
    var enrolled: Boolean? = null,
    var enroll_end_time: String? = null,
    var game_conf_id: String? = null,
    var game_pub_id: String? = null,
    var game_round: Int? = null,
    var month: String? = null,
    var number_of_month: Int? = null,
    var start_time: String? = null,
    var status: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var game_type: String? = null,
    var competition_id: String? = null,
    var drill_image: String? = null,
    var member_count: Int? = null,
    var member_count_limit: Int? = null,
    var name: String? = null,
    var type: String? = null
)
