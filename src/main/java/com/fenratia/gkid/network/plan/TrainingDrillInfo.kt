/*
 * Immutable data class for a drill's id, description, repeat count and duration.
 */
package com.fenratia.gkid.network.plan

data class TrainingDrillInfo(
    val drill_desc: String,
    val drill_id: String,
    val repeat_num: Int,
    val duration_seconds: Int
)
