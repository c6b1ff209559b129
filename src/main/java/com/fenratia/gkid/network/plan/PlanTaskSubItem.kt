/*
 * Groups one named section of a plan task with its drills.
 */
package com.fenratia.gkid.network.plan

data class PlanTaskSubItem constructor(
    val drills: List<PlanTaskDrill>,
    val sub_name: String
)
