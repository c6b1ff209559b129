/*
 * Holds a multi-user course result as nullable data: IDs, a report URL and per-user scores, all
 * defaulting to null.
 */
package com.fenratia.gkid.network.pelvenex

data class CourseResultMultiPk(
    var course_challenge_id: String? = null,
    var course_id: String? = null,
    var course_report_url: String? = null,
    var group_record_id: String? = null,
    var user_id: String? = null,
    var user_scores: List<UserScore>? = null

) {

    /**
     * One entry of user_scores; wins and calorie may be null, so readers should not assume zero.
     */
    data class UserScore(
        var calorie: Int? = null,
        var head_img_url: String? = null,
        var nick_name: String? = null,
        var user_id: String? = null,
        var wins: Int? = null
    )
}
