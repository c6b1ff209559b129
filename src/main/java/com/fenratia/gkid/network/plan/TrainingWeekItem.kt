/*
 * Same shape as TrainingWeekDetailItem, but holds TrainingDrillInfo entries.
 */
package com.fenratia.gkid.network.plan

data class TrainingWeekItem(
    val cycle_number : Int,
    val week_day : Int,
    val drill_items : List<TrainingDrillInfo>
)
