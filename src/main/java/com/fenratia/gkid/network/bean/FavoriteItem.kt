package com.fenratia.gkid.network.bean

/**
 * Name fields are nullable, but every count is a non-null Int.
 */
data class FavoriteItem(    // 最喜欢的项目详情
    val item_category : String? ,
    val item_name : String? , // 最爱的单项运动项目
    val item_repeat_count : Int , // 最爱单项运动重复完成次数
    val drill_name : String? , // 运动量挑战简单任务名称
    val drill_repeat_count : Int, // 运动量挑战项目重复完成次数
    val dance_certificate_count : Int, // 跳舞证书数量
    val dance_video_count : Int, // 跳舞视频数量
    val total_run_time : Int, // 跑步累计时长
    val best_jump_rope_landscape_2007 : Int, // 跳绳最高纪录
)
