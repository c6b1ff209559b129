/*
 * Models a course introduction response. It is BaseRsp plus an optional data payload carrying the
 * course details, a my_info record, the drill list and similar courses reused from
 * CourseListRsp.Data.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.mall.BaseRsp

class CourseIntroRsp : BaseRsp() {
    /**
     * Stays null until assigned, so readers must null-check it before reaching any course field.
     */
    var data: DataBean? = null

    data class DataBean(
        val course_id: String?,
        val drill_group_id: String?,
        val display_name: String?,
        val desc_time: String?,
        val kilocalories: String?,
        val bgimg: String?,
        val long_desc: String?,
        val group_orientation: String?,
        val session_count: Int = 0,
        val play_count: Int = 0,
        val my_info: RecordInfo?,
        val drills: List<DrillBean>?,
        val similar_recommend: List<CourseListRsp.Data>?
    ) {

        /**
         * All four fields are nullable and start as null.
         */
        class RecordInfo {
            var training_count: Int? = null
            var course_report_url: String? = null
            var group_record_id: String? = null
            var best_grade: String? = null
        }

        class DrillBean {
            var name: String? = null
            var display_name: String? = null
            var can_challenge: Boolean? = null
            /**
             * Unlike the other drill fields, this is a non-null Int that defaults to 0.
             */
            var duration_seconds // 秒数
                    = 0
            var picture // 封面图
                    : String? = null
            var intro_video // 视频
                    : String? = null
        }
    }
}
