/*
 * Same request shape as GeneratePlanRequest, except that its content is a TrainingPlanContent
 * instead of a PlanContent.
 */
package com.fenratia.gkid.network.plan

data class GeneratePlanRequestNew(
    val plan_id: String? = null,
    val plan_content: TrainingPlanContent,
    val plan_type: String = "custom"
)
