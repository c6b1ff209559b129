/*
 * Groups one plan week: its number, title and per-day items.
 */
package com.fenratia.gkid.network.plan

data class TrainingPlanDetailContent(
    val week_number: Int,
    val title: String,
    val week_items: List<TrainingWeekDetailItem>
)
