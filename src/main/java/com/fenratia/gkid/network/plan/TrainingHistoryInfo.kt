/*
 * Records one training day; completed_cycle_number, day_completed and drill_items are var, so
 * progress and the drill list can be updated in place.
 */
package com.fenratia.gkid.network.plan

data class TrainingHistoryInfo(
    val training_day: String,
    val plan_day_id_v2: String,
    val week_day: Int,
    val cycle_number: Int,
    var completed_cycle_number: Int,
    var day_completed: Boolean,
    val exp_rewards: Int,
    var drill_items: List<TrainingDrillDetailInfo>
)
