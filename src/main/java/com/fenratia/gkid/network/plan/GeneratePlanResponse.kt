/*
 * Reply body for the plan-creation calls, holding only the plan_id the server assigned.
 */
package com.fenratia.gkid.network.plan

data class GeneratePlanResponse(
    val plan_id: String
)
