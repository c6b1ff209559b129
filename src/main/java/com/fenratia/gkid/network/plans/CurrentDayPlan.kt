/*
 * Wraps a single non-null integer has_plan flag for the current day.
 */
package com.fenratia.gkid.network.plans

data class CurrentDayPlan(
    val has_plan: Int
)
