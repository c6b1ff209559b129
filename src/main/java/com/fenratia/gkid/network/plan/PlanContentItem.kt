/*
 * One drill step with its drill id, an optional description, a duration in seconds and a repeat
 * count.
 */
package com.fenratia.gkid.network.plan

data class PlanContentItem(
    val drill_desc: String?,
    val drill_id: String,
    val duration_seconds: Int,
    val repeat_num: Int
)
