package com.fenratia.gkid.network.home

data class AiRopeCoachConfig(

    //AI教练按钮的显示隐藏 true 显示 false 隐藏
    val is_coach_open: Boolean?,


    //坚持使用 弹窗是否显示 true 显示 false 隐藏
    val is_parent_open: Boolean?,

    //是否推荐splus true 推荐 false 不推荐
    val recommend_splus: Boolean?,
    //splus推荐弹窗次数
    val splus_pop_count: Int?,

    //录屏进行推荐
    val ai_video_drills: List<String>?,

    //计划推荐
    val ai_drills: List<String>?,


    //没有splus时的配额
    val no_splus_quota: Int?,

    //主题列表
    val topics: List<AiRopeCoachTopic>?,
    //默认主题
    val default_topic: AiRopeCoachTopic?,
    //计划推荐弹窗次数
    val ai_plan_member_pop_count: Int?
)
