/*
 * Ties a cycle number and week day to their detailed drills.
 */
package com.fenratia.gkid.network.plan

data class TrainingWeekDetailItem(
    val cycle_number : Int,
    val week_day : Int,
    val drill_items : List<TrainingDrillDetailInfo>
)
