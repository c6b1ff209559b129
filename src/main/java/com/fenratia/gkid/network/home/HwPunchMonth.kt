/*
 * Holds clock-in statistics in three independent nullable parts: level info, this month's ranked
 * groups and yesterday's completions. UserInfo is the shared user shape for both ranked students
 * and yesterday's completing users.
 */
package com.fenratia.gkid.network.home

/**
 * 本月排名
 */
class HwPunchMonth {

    var user_homework_clockin_level_info: LevelInfo? = null
    var month_clock: MonthClock? = null
    var yesterday_clock: YesterdayClock? = null

    /**
     * Every field is nullable and defaults to null, so a missing value stays null rather than 0,
     * unlike the Int counts in MonthClock and YesterdayClock.
     */
    data class LevelInfo (var clockin_level : Int? = null,
                     var clockin_score : Int? = null,
                     var level_upgrade_score : Int? = null,
                     var month_clock_count : Int? = null,
                     var total_clock_count : Int? = null,
                     var user_current_score : Int? = null,
                     var week_clock_count : Int? = null,
                     var rank_head_imgs: List<String>? = null)


    class MonthClock {
        var count = 0
        var ranks: List<Rank>? = null

        /**
         * Each Rank pairs a count with the students listed under it.
         */
        class Rank {
            var count = 0
            var students: List<UserInfo>? = null
        }
    }

    class YesterdayClock {
        var complete_count = 0
        var completion_patten_users: List<UserInfo>? = null
    }

    class UserInfo {
        var nickname: String? = null
        var avatar: String? = null
    }
}
