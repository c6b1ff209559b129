/*
 * Daily calorie and time progress, each as a count, a target and a completed flag; every field is
 * nullable.
 */
package com.fenratia.gkid.network.other

data class SportTargetInfo(
    val day_calories_completed: Boolean?,
    val day_calories_count: Int?,
    val day_calories_target: Int?,
    val day_time_completed: Boolean?,
    val day_time_count: Int?,
    val day_time_target: Int?
)
