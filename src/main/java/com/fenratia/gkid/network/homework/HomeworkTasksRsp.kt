/*
 * Decoded homework task list reply: BaseRsp plus a nullable list of Task entries. Every Task field
 * has a default, so a Task can be built empty and filled from whatever keys arrive. The companion
 * constants hold the task, match and enroll type strings.
 */
package com.fenratia.gkid.network.homework

import com.fenratia.gkid.network.mall.BaseRsp

class HomeworkTasksRsp : BaseRsp() {


    /**
     * Null when the reply carries no list, so check for both null and empty before use.
     */
    var data: List<Task>? = null


    /**
     * Every field is nullable except end_flag, which defaults to false, so a missing key reads as
     * not ended.
     */
    data class Task(
        var h5_url: String? = null,//h5地址
        var id: String? = null,//任务id
        var task_type: String? = null,//任务类型 body_exam：体测，competition：比赛，gymnastics:课间体操 live_task:直播打卡任务 online_match:线上赛
        var time_range: String? = null,//时间范围
        var title: String? = null,//任务标题
        var is_done: Boolean? = null,
        var match_type: String? = null,// school_competition=校园赛, school_sport_meet=校园体育大会, regional_competition=区域赛, online_competition=线上赛
        var enroll_status: String? = null,
        var enroll_reason: String? = null,//不允许报名的原因
        var bg_img: String? = null,//背景图
        var is_show: Boolean? = null,//是否是体测要显示的数据
        var end_flag: Boolean = false,//区域赛、线上赛报名状态
        var end_h5: String? = null,//报名状态 h5 地址
        var icon: String? = null,
        var exist_complete_status: Boolean? = null // 完成状态
    ) {
        companion object {
            const val TASK_H5_TASK = "h5_task"
            const val TASK_BODY_EXAM = "body_exam"

            const val TASK_COMPETITION = "competition"
            const val MATCH_TYPE_SCHOOL_COMPETITION = "school_competition" // 校园比赛
            const val MATCH_TYPE_SCHOOL_SPORT_MEET = "school_sport_meet" // 校园体育大会
            const val MATCH_TYPE_REGIONAL_COMPETITION = "regional_competition" // 区域赛

            const val TASK_ONLINE_MATCH = "online_match"

            const val TASK_LIVE_TASK = "live_task"

            const val TASK_GYMNASTICS = "gymnastics"

            const val TASK_CLASS_RECESS_TASK = "class_recess_task"

            /**
             * Same string as the online match type named in match_type's comment.
             */
            const val TASK_ONLINE_COMPETITION = "online_competition" // 在线征赛
            const val ENROLL_TYPE_CAN_ENROLL = "can_enroll"
            const val ENROLL_TYPE_CAN_NOT_ENROLL = "can_not_enroll"
            const val ENROLL_TYPE_ENROLLED = "enrolled"
        }

        /**
         * Declared in the body, so status is left out of equals, hashCode, copy and toString.
         */
        var status: String? = null
    }
}
