/*
 * Holds one class-chat message record, with many defaulted fields, and orders such records by
 * their msg_time string. compareTo parses both timestamps through DateUtil and reduces their
 * difference to a sign. The companion object supplies string constants named for message types.
 */
package com.fenratia.gkid.network.clazz

import com.fenratia.gkid.utils.DateUtil

data class ClassTalkInfo(
    val msg_id: String,             //消息id
    val msg_type: String,           //消息类型
    var msg_time: String,           //消息时间
    val enter_user_id: String = "",   //入场用户id
    val enter_nick_name: String = "", //入场用户名
    val nick_name: String = "",
    val head_img_url: String = "",
    val challenge_status: String = "",
    val record_id: String = "",
    val drill_id: String = "",        //技能id
    var drill_name: String = "",      //技能名
    var drill_picture: String = "",   //技能图片
    val metric_unit: String = "",  //指标单位
    val metric_type: String = "",  //指标类型
    val display_metric_unit: String = "",
    val display_metric_base: Int = 0,
    val metric_count: Int = 0,
    val playing_type: String = "",
    val at_list: List<String> = arrayListOf(),
    val challenge_success: Boolean = true,
    val owner_metric_count: Float = 0f,
    val opponent_user_id: String ="",
    val opponent_nick_name: String = "",
    val opponent_metric_count: Float = 0f,
    val opponent_head_img_url: String = "",
    val challenge_msg_id: String = "",
    val user_id: String? = "",
    val challenge_msg: ChallengeInfo? = null
) : Comparable<ClassTalkInfo>
{

    // 按消息时间排序
    override fun compareTo(other: ClassTalkInfo): Int {
        // Both sides are parsed with the same pattern, so msg_time must follow "yyyy-MM-dd
        // HH:mm:ss". For example, 10:00:05 minus 10:00:00 gives a positive Long.
        var compareValue =
                DateUtil.parseTime(msg_time, "yyyy-MM-dd HH:mm:ss") -
                DateUtil.parseTime(other.msg_time, "yyyy-MM-dd HH:mm:ss")
        // Mapping the Long to -1, 0 or 1, instead of converting it to Int, keeps a large time gap
        // from overflowing into the wrong sign.
        return when {
            compareValue == 0L -> 0
            compareValue > 0 -> 1
            else -> -1
        }
    }

    /**
     * Constants are compile-time strings that can be compared against msg_type values.
     */
    companion object {
        const val TYPE_ESTABLISH = "establish"
        const val TYPE_ENTER = "enter"
        const val TYPE_HINT = "item_hint"
        const val TYPE_CHALLENGE = "challenge"
        const val TYPE_START_CHALLENGE = "new_challenge"
        const val TYPE_TIME = "item_time"
    }

}
