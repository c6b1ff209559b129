/*
 * Holds a punch ranking result: class and school names, a list of Rank entries and the current
 * user's own entry in UserData. Every field is nullable and defaults to null, so any key absent
 * from the source stays null. UserData carries a String rank_no, while Rank has an Int seq
 * instead.
 */
package com.fenratia.gkid.network.home

/**
 * All constructor parameters have defaults, so an instance can be built with no arguments.
 */
data class HwPunchRankBean(
    //班级名
    var class_name: String? = null,
    //排行对象
    var rank_list: List<Rank>? = null,
    //学校名
    var school_name: String? = null,
    //用户对象
    var user_data: UserData? = null,
) {
    //排行对象
    data class Rank(
        //头像路径
        var user_head_img: String? = null,
        //用户ID
        var user_id: String? = null,
        //用户等级
        var user_level: Int? = null,
        //用户姓名
        var user_name: String? = null,
        //用户积分
        var user_score: Int? = null,
        var seq: Int? = null
    )

    //用户对象
    data class UserData(
        //用户排名
        var rank_no: String? = null,
        //头像路径
        var user_head_img: String? = null,
        //用户ID
        var user_id: String? = null,
        //用户等级
        var user_level: Int? = null,
        //用户姓名
        var user_name: String? = null,
        //用户积分
        var user_score: Int? = null
    )
}
