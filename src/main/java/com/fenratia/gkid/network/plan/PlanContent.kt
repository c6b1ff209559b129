/*
 * Plan body made of a title, a continue_days count and its ordered drill items.
 */
package com.fenratia.gkid.network.plan

data class PlanContent(
    val continue_days: Int,
    val items: List<PlanContentItem>,
    val title: String
)
