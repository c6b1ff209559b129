/*
 * Wraps the list of plan categories returned for training plans.
 */
package com.fenratia.gkid.network.plan

data class TrainingPlans(
    val plan_category_list: List<PlanCategory>
)
