/*
 * Models a live course schedule response as a BaseRsp whose nullable data holds a list of
 * CourseLiveInfo entries.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class LiveCoursesScheduleRsp : BaseRsp() {
    var data: Data? = null

    class Data(var course_live_infos: List<CourseLiveInfo>? = null)

    /**
     * Times and status stay raw strings, so any parsing or comparison is up to callers.
     */
    class CourseLiveInfo(
        var coach_head_url: String? = null,
        var coach_name: String? = null,
        var difficult_level: String? = null,
        var duration: Int? = null,
        var end_time: String? = null,
        var is_appointment: Boolean? = null,
        var live_id: String? = null,
        var start_time: String? = null,
        var status: String? = null, //直播状态
        var title: String? = null,
        var type: String? = null,
        var qr_code: String? = null)
}
