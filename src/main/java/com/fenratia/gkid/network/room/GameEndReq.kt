/*
 * Pairs a record id with a score, both nullable and null by default.
 */
package com.fenratia.gkid.network.room

data class GameEndReq(
    var record_id: String? = null,
    var score: Int? = null
)
