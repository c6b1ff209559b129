/*
 * Plain course id and tag pair used as CourseRecommendShowEvent list entries.
 */
package com.fenratia.gkid.eventtrack

data class CourseShow(
    val course_id: String? = "", //推荐出来的课程ID
    val tag: String? = ""
)
