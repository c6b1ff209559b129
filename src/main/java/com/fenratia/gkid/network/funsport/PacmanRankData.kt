/*
 * Pairs a nullable list of rank entries with the user's own nullable entry.
 */
package com.fenratia.gkid.network.funsport

data class PacmanRankData(
    val rank_list: List<PacmanRank>?,
    val user_rank: PacmanRank?
)
