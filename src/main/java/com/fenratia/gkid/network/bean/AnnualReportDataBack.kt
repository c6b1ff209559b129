package com.fenratia.gkid.network.bean

//年度报告返回基础数据
data class AnnualReportDataBack(
    val tt_birthday : String? ,
    val training_days : Int , // 坚持运动天数
    val total_seconds : Int , // 共运动时间长度，单位：s
    val calorie : Int , // 消耗大卡
    val jump_count : Int , // 跳跃量，单位：个
    val favorite_item : FavoriteItem? , // 挑战最多的项目
    val milestone_count : Int , // 个人成长里程碑个数
    val honor_count : Int , // 收获的荣耀数
    val key_words : List<String>? , // 关键词
)
