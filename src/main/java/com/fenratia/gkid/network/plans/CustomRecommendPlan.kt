/*
 * Holds one custom recommended plan with all fields nullable; DayDetailPlan merges these first
 * into its mixed list.
 */
package com.fenratia.gkid.network.plans

data class CustomRecommendPlan(
    val action_count: Int?,
    val duration: Int?,
    val plan_id: String?,
    val plan_name: String?,
    val status: String?,
    val plan_status:String?
)
