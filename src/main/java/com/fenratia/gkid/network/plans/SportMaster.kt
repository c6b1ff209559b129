/*
 * Holds the daily task completion counts and the current level's name and image.
 */
package com.fenratia.gkid.network.plans

data class SportMaster(
        val daily_task_complete_count: Int?,
        val daily_task_total_count: Int?,
        val level_img: String?,
        val level_name: String?,
        val main_line_chapter_no: Int?, //主线当前关卡
)
