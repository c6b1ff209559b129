/*
 * Request body carrying plan content, an optional plan_id and a plan_type that defaults to
 * "custom".
 */
package com.fenratia.gkid.network.plan

data class GeneratePlanRequest(
    val plan_id: String? = null,
    val plan_content: PlanContent,
    val plan_type: String = "custom"
)
