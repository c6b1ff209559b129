/*
 * Models the live home response as a BaseRsp whose nullable data gathers coaches, an appointment
 * count and several course lists. The latest, live and playback lists share the LiveCourse shape,
 * while series courses use SeriesCourse, which adds a live count and web links.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class LiveInfoRsp : BaseRsp() {
    var data: Data? = null

    /**
     * Each list may be null as well as empty, because every constructor parameter defaults to
     * null.
     */
    class Data(var appointment_courses: Int? = null,
               var coaches: List<CoachBean>? = null,
               var latest_courses: List<LiveCourse>? = null,
               var live_courses: List<LiveCourse>? = null,
               var playback_courses: List<LiveCourse>? = null,
               var series_courses: List<SeriesCourse>? = null)

    class CoachBean(
        var coach_avatar: String? = null,
        var coach_id: String? = null,
        var coach_name: String? = null
    )

    /**
     * One shape serves the latest, live and playback lists, so past and upcoming courses carry the
     * same fields. The five pull stream fields hold addresses for different streaming formats, and
     * duration pairs with duration_unit rather than using a fixed unit.
     */
    class LiveCourse(
        var coach_avatar: String? = null,
        var coach_id: String? = null,
        var coach_name: String? = null,
        var duration: Int? = null,
        var duration_unit: String? = null,
        var intro_image: String? = null,
        var live_id: String? = null,
        var start_time: String? = null,
        var title: String? = null,
        var viewer_avatars: List<String>? = null,
        var viewer_number: Int? = null,
        var appointment_number: Int? = null,
        var appointment_status: Boolean? = null,
        var status: String? = null, //直播状态
        var past_time: Int? = null,
        var pull_stream_flv: String? = null, //拉流地址
        var pull_stream_m3u8: String? = null, //拉流地址
        var pull_stream_rtmp: String? = null, //拉流地址
        var pull_stream_rts: String? = null, //拉流地址
        var pull_stream_url: String? = null, //拉流地址
        var ready: Boolean? = null,
        var type: String? = null
    )

    /**
     * Here too, duration can only be read correctly together with duration_unit.
     */
    class SeriesCourse(
        var coach_avatar: String? = null,
        var coach_id: String? = null,
        var coach_name: String? = null,
        var course_name: String? = null,
        var duration: Int? = null,
        var duration_unit: String? = null,
        var list_image: String? = null,
        var live_count: Int? = null,
        var series_id: String? = null,
        var course_h5_url: String? = null,
        var course_share_url: String? = null)
}
