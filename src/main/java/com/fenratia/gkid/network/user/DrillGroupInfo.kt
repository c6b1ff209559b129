/*
 * Drill group data; drill_name is a non-null list, other fields may be null.
 */
package com.fenratia.gkid.network.user

data class DrillGroupInfo(
    val drill_group_id: String?,
    val course_id: String?,
    val drill_name: List<String>,
    val orientation: String?
)
