/*
 * A named and typed group of Plan entries, as returned in the category listing.
 */
package com.fenratia.gkid.network.plan

data class PlanCategory(
    val category_name: String,
    val category_type: String,
    val plan_list: List<Plan>
)
