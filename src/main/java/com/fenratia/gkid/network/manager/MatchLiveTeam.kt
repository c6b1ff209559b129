/*
 * One side of a match, with its name, logo, class and nullable scores.
 */
package com.fenratia.gkid.network.manager

data class MatchLiveTeam(
    val name: String?,
    val logo_url: String?,
    val class_name: String?,
    val score: Int?,
    val penalty_score: Int?
)
