/*
 * Holds a course result with the same fields as CourseResultMultiPk plus pk_result and take_time,
 * all nullable and defaulting to null.
 */
package com.fenratia.gkid.network.pelvenex

data class CourseResultV2(
    var course_challenge_id: String? = null,
    var course_id: String? = null,
    var group_record_id: String? = null,
    var course_report_url: String? = null,
    var pk_result: String? = null,
    var take_time: Int? = null,
    var user_id: String? = null,
    var user_scores: List<UserScore>? = null
){

    /**
     * Same fields as CourseResultMultiPk.UserScore but a separate type, so one cannot be passed
     * where the other is expected.
     */
    data class UserScore(
        var calorie: Int? = null,
        var head_img_url: String? = null,
        var nick_name: String? = null,
        var user_id: String? = null,
        var wins: Int? = null

    )

}
