/*
 * Combined summary for one category: a new-user flag, optional stat items and an optional jump
 * rope stage.
 */
package com.fenratia.gkid.network.sportsdata

data class UnifiedSummary(
    val is_new_user: Boolean,
    val items: List<PeriodStats.Item>? = null,
    val jump_rope_stage: JumpRopeStage? = null
){
    data class JumpRopeStage(
        val icon_url: String,
        val max: Int,
        val min: Int,
        val name: String
    )
}
