/*
 * Describes one calendar day's plans and live ids; date and selected are mutable, and selected
 * starts false.
 */
package com.fenratia.gkid.network.plans

data class PlansCalendar(
        var date: String?,  //日期
        val custom_recommend_plan: List<String>, //课程列表
        val fit_plan: List<List<String>>,
        val live_appointment: List<String>, //直播id列表
        val status: String?,  //状态
        var selected: Boolean = false,
)
