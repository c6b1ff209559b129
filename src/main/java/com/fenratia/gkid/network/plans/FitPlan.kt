/*
 * Holds a fit plan and its courses with all fields nullable; DayDetailPlan places these after
 * custom recommended plans.
 */
package com.fenratia.gkid.network.plans

data class FitPlan(
    val course_count: Int?,
    val course_detail: List<CourseDetail>?,
    val duration: Int?,
    val current_day: Int?,
    val total_day: Int?,
    val plan_id:String?,
    val plan_name: String?,
    val status: String?,
    val plan_status:String?
)
