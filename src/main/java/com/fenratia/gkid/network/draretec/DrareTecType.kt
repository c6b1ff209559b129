/*
 * Pairs each match type constant with its type string.
 */
package com.fenratia.gkid.network.draretec

enum class DrareTecType(val type: String) {
    DrillRank("drill_rank"),
    AccomplishCount("accomplish_count"),
    GameTeamScoreTarget("game_team_score_target")
}
