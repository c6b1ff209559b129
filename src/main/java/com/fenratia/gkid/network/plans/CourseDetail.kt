/*
 * Holds one course entry; plan_id and plan_status are mutable after construction, while the other
 * fields stay fixed.
 */
package com.fenratia.gkid.network.plans

data class CourseDetail(
    val action_count: Int?,
    val course_id: String?,
    val course_name: String?,
    val duration: Int?,
    val img: String?,
    val status: String?,
    var plan_id: String?,
    var plan_status: String?
)
