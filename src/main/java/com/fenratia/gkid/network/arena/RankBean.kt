/*
 * Holds one ranking entry: a nullable user id and its score.
 */
package com.fenratia.gkid.network.arena

data class RankBean(
    var score: Int? = null,
    var user_id: String? = null
)
