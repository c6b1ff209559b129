/*
 * Models a replay-course response as a BaseRsp whose nullable data holds a list of ReplayCourse
 * records.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class LiveCourseReplayRsp : BaseRsp() {
    var data: Data? = null

    class Data(var replay_course: List<ReplayCourse>? = null)

    /**
     * All fields default to null, so entries with missing keys still construct and need null
     * checks.
     */
    class ReplayCourse(
        var coach_head_img: String? = null,
        var coach_id: String? = null,
        var coach_name: String? = null,
        var date: String? = null,
        var difficult_level: String? = null,
        var duration: Int? = null,
        var live_id: String? = null,
        // 回放地址
        var record_video_url: String? = null,
        var title: String? = null,
        var type: String? = null
    )
}
