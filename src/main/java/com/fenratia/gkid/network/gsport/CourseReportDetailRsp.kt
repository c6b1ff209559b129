/*
 * Describes the response for one course training report: a code and message around a Data payload
 * of totals, per-drill rows, course and user details. Every field is a nullable var defaulting to
 * null, so absent values stay null and readers must null-check each level.
 */
package com.fenratia.gkid.network.gsport

/**
 * Nothing here ties data to code, so data can be null whatever code holds.
 */
data class CourseReportDetailRsp(
    var code: Int? = null,
    var data: Data? = null,
    var msg: String? = null
) {
    /**
     * The sum_ totals are their own fields; nothing here keeps them equal to adding up drills_info
     * rows.
     */
    data class Data(
        var calorie_desc: String? = null, // 热量描述
        var calorie_desc_img: String? = null, // 热量描述图片
        var course_info: CourseInfo? = null,
        var drills_info: List<DrillsInfo>? = null,
        var grade_alpha: String? = null, // 评级
        var record_time: String? = null,
        var session_count: Int? = null,
        var sum_action_count: Int? = null,
        var sum_calories: Int? = null, // 消耗总热量
        var sum_take_times: Int? = null,
        var the_training_count: Int? = null,
        var user_info: UserInfo? = null,
        var video_urls: List<String>? = null
    ) {
        data class CourseInfo(
            var bgimg: String? = null,
            var course_id: String? = null, // 课程ID
            var display_name: String? = null // 课程名称
        )

        /**
         * One row of the drills_info list.
         */
        data class DrillsInfo(
            var action_count: Int? = null, // 次数
            var calories: Int? = null, // 热量
            var drill_display_name: String? = null, // 动作名称
            var drill_id: String? = null, // 动作id
            var take_time: Int? = null
        )

        data class UserInfo(
            var head_img_url: String? = null, // 头像
            var jump_rope_hall_of_frame: Boolean? = null, // 跳绳榜
            var level_no: Int? = null,
            var nick_name: String? = null, // 昵称
            var school_info: SchoolInfo? = null,
            var user_id: String? = null, // 用户ID
            var user_no: Int? = null
        ) {
            /**
             * Reaching school takes the chain data?.user_info?.school_info?.school.
             */
            data class SchoolInfo(
                var class_grade: Int? = null, // 学校年级
                var class_no: Int? = null,
                var school: String? = null
            )
        }
    }
}
