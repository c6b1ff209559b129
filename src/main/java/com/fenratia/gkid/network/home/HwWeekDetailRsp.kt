/*
 * Models a weekly homework detail response that extends BaseRsp and carries its payload in the
 * nullable data field. DataBean holds the week-level statistics directly and the homework record
 * in a nested WeekRecord. Reaching a WeekRecord field therefore goes through two nullable steps.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.mall.BaseRsp

class HwWeekDetailRsp : BaseRsp() {

    var data: DataBean? = null

    class DataBean {

        /**
         * Null when the record is absent, so every read of a WeekRecord field needs a safe call.
         */
        var homework_week_record: WeekRecord? = null

        // Read by WeekStatsFragment as rsp.data.<name>; types follow that use.
        var startTime: Long = 0

        var endTime: Long = 0

        var punchOk: Int = 0

        var punchNo: Int = 0

        var punchRate: Double = 0.0

        var numScore: Int = 0

        var numScoreStar: Double = 0.0

        var numProgress: Int = 0

        var attention: Int = 0

        var sports: Int = 0

        var checkinDate: String = ""

        class WeekRecord {

            var total_duration: Int = 0 // 总时长

            var class_avg_duration: Int = 0 // 班级平均时长

            var class_complete_avg_percent: Int = 0// 完成班级百分比

            var week_alpha_score_grade: String? = null  // 口语成绩

            var is_release_homework:Int = 0 //是否有布置作业 1=布置 0=未布置

            /**
             * Nullable, unlike the Int counters that default to 0, so an absent list stays
             * distinguishable from an empty one.
             */
            var completed_date: List<String>? = null  // 连续打卡

            var completed_student_num: Int = 0 // 学霸：总数

            var completed_student_image_url: List<String>? = null

            var first_student_name: String? = null

            var joined_homework_students: List<String>? = null

            var complete_percent: Int = 0 // 完成作业率

        }
    }
}
