/*
 * Holds one drill's identity, display label, challenge and default flags, and play totals.
 */
package com.fenratia.gkid.network.funsport

data class Drill(
    val can_challenge: Boolean,
    val display_name: String,
    val drill_id: String,
    val drill_type: String,
    val is_default: Boolean,
    val play_amounts: Int,
    val play_score: Int,
    val play_seconds: Int
)
