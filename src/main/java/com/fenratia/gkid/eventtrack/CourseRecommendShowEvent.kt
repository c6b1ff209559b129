/*
 * Groups a uuid with the list of CourseShow entries shown together.
 */
package com.fenratia.gkid.eventtrack

import com.fenratia.gkid.ui.base.BaseEvent

data class CourseRecommendShowEvent(
    val uuid: String? = "",
    val course_list: List<CourseShow>
) : BaseEvent()
