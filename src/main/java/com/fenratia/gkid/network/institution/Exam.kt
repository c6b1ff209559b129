/*
 * Holds an exam summary for the home exam list, with its coach, timing and report URL.
 */
package com.fenratia.gkid.network.institution

data class Exam(
    val category: String,
    val exam_id: Int,
    val gender_limit: String?,
    val take_time: Int,
    val title: String,
    val picture: String?,
    val coach_name: String,
    val last_updated_time: String,
    val report_url: String
)
