/*
 * Holds one recommended course's id, tag, click flag and required uuid as a BaseEvent.
 */
package com.fenratia.gkid.eventtrack

import com.fenratia.gkid.ui.base.BaseEvent

data class CourseRecommendEvent(
    val course_id: String? = "", //推荐出来的课程ID
    val tag: String? = "",
    val clicked: Boolean = true,
    val uuid: String
) : BaseEvent()
