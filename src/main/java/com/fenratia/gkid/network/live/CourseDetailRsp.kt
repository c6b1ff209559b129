/*
 * Models a course-detail response: an optional data payload describing one course, with its
 * schedule, coach, stream addresses, stages, drills and past class records, all as classes nested
 * inside the response type. Nearly every field is nullable and defaults to null, so an absent
 * value reads as null and callers must check it before use.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class CourseDetailRsp : BaseRsp() {
    /**
     * Stays null unless filled in, so readers must handle a response that carries no course.
     */
    var data: CourseDetail? = null

    /**
     * The pull_stream_* fields hold several stream addresses side by side, and nothing here
     * chooses between them; excise_number alone is read-only and defaults to 0 rather than null.
     */
    class CourseDetail(
        var appointment_status: Boolean?=null,
        var coach_head_url: String?=null,
        var coach_id: String?=null,
        var coach_name: String?=null,
        var difficult_level: String?=null,
        var duration: Int?=null,
        var end_time: String?=null,
        var intro: String?=null,
        var intro_image: String?=null,
        var live_id: String?=null,
        var qr_code: String?=null,
        var past_time: Int?=null,
        var pull_stream_flv: String?=null,
        var pull_stream_m3u8: String?=null,
        var pull_stream_rtmp: String?=null,
        var pull_stream_rts: String?=null,
        var pull_stream_url: String?=null,
        var record_video_url: String?=null,
        var room_id: String?=null,
        var ready: Boolean?=null,
        var stages: List<Stage>?=null,
        var start_time: String?=null,
        var status: String?=null,
        var task_status: String?=null,
        var title: String?=null,
        var type: String?=null,
        var viewer_avatars: List<String>?=null,
        var viewer_number: Int?=null,
        var share_url: String?=null,
        var course_drills: List<CourseDrill>?=null,
        val excise_number:Int?=0,
        var user_take_class_records :List<ClassRecord>?=null
    )

    /**
     * One drill within the course; because finish, animation and score are nullable, an unset
     * value stays distinct from false or zero.
     */
    class CourseDrill(
        var drill_id: String?=null,
        var drill_name: String?=null,
        var duration: Int?=null,
        var picture: String?=null,
        var tag_name: String?=null,
        var id: String?=null,
        var finish: Boolean?=null,
        var animation: Boolean?=null,
        var score: Int?=null
    )
    /**
     * take_time is a Long, while the other durations in this file are Int.
     */
    class ClassRecord(
        var start_time: String?=null,
        var take_time:Long?=null
    )

    /**
     * A named stage whose start and end times are kept as strings, as in CourseDetail.
     */
    class Stage(
        var end_time: String?=null,
        var stage_image: String?=null,
        var stage_name: String?=null,
        var start_time: String?=null
    )
}
