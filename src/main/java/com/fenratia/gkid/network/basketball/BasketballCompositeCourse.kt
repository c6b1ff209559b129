package com.fenratia.gkid.network.basketball

/**
 * Each field defaults to null, so keys missing from the JSON stay null; names follow the JSON
 * keys.
 */
data class BasketballCompositeCourse(
    var course_id : String? = null, // 课程id
    var desc : String? = null, // 课程描述
    var desc_time : String? = null, // 上课时间
    var display_name : String? = null, // 课程名称
    var duration_seconds : Int? = null, // 课程持续多少秒
    var group_orientation : String? = null, // 课程分组
    var picture : String? = null, // 课程图片
    var play_count : Int? = null, // 课程视频次数
    var right_img_url : String? = null, // 点击区域的图片
    var session_count : Int? = null //课次总数
) {
}
