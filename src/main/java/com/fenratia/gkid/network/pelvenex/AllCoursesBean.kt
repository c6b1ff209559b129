/*
 * Models the all-courses response as a list of tags, each with a display name, id and course list.
 */
package com.fenratia.gkid.network.pelvenex

data class AllCoursesBean(
    var tag: List<Tag>? = null,
) {
    data class Tag(
        var course_list: List<Course>? = null,
        var display_name: String? = null,
        var tag_id: String? = null,
    )

    /**
     * selected is the only non-null field and starts false; every other field is nullable and
     * defaults to null.
     */
    data class Course(
        var course_id: String? = null,
        var desc: Any? = null,
        var desc_time: String? = null,
        var display_name: String? = null,
        var duration_seconds: Int? = null,
        var group_orientation: String? = null,
        var picture: String? = null,
        var play_count: Int? = null,
        var right_img_url: String? = null,
        var session_count: Int? = null,
        var selected: Boolean = false,
    )
}
