/*
 * Extends BaseRsp with one nullable CourseDetailBean that describes a live course. Callers must
 * null-check data and every bean field, since all of them default to null.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class LiveCourseDetailRsp : BaseRsp() {
    var data: CourseDetailBean? = null

    /**
     * As a data class, its equality and copy cover all twenty-five constructor properties. Begin
     * and end appear both as Int actual_* fields and as String *_time fields.
     */
    data class CourseDetailBean(
            var actual_begin: Int? = null,
            var actual_end: Int? = null,
            var coach_head_url: String? = null,
            var coach_id: String? = null,
            var coach_name: String? = null,
            var commands: List<LiveCmdMsg>? = null,
            var difficult_level: String? = null,
            var duration: Int? = null,
            var duration_unit: String? = null,
            var end_time: String? = null,
            var intro: String? = null,
            var intro_image: String? = null,
            var live_id: String? = null,
            var pull_stream_flv: String? = null,
            var pull_stream_m3u8: String? = null,
            var pull_stream_rtmp: String? = null,
            var pull_stream_rts: String? = null,
            var pull_stream_url: String? = null,
            var record_video_url: String? = null,
            var room_id: String? = null,
            var start_time: String? = null,
            var status: String? = null,
            var title: String? = null,
            var type: String? = null,
            var course_drills: List<CourseDetailRsp.CourseDrill>? = null
    ) {
        /**
         * Returns true only when status exactly equals "ending"; a null status or any other value,
         * including a different letter case, gives false.
         */
        fun isEnd(): Boolean {
            return "ending" == status
        }
    }
}
