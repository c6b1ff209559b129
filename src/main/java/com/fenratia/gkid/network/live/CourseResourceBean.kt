/*
 * Links a drill to a resource address within a live course, with an offset in seconds.
 */
package com.fenratia.gkid.network.live

data class CourseResourceBean(
        var drill_id: String?=null,
        var drill_resources_url: String?=null,
        var id: String?=null,
        var live_course_id: String?=null,
        var offset_seconds: Int?=null
)
