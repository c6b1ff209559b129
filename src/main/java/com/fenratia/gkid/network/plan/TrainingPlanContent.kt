/*
 * Groups one numbered, titled week with its list of TrainingWeekItem entries.
 */
package com.fenratia.gkid.network.plan

data class TrainingPlanContent(
    val week_number: Int,
    val title: String,
    val week_items: List<TrainingWeekItem>
)
