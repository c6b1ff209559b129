/*
 * Holds the home screen's status response as a nullable DataBean that groups flags, counts and
 * teacher ids by feature into nested holder classes. Every property is mutable and starts at null,
 * false or 0, so a no-argument instance is valid and any field left unset keeps that default.
 * Callers must null-check data and each nested object before reading counts from it.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.mall.BaseRsp
import com.fenratia.gkid.network.user.TextAdData

/**
 * 首页是否有作业
 */
class HomeworkStatusRsp : BaseRsp() {

    /**
     * 数据
     */

    var data: DataBean? = null

    /**
     * Properties use snake_case names, and each feature gets its own nested object rather than
     * flat fields.
     */
    class DataBean {
        var live_tasks: LiveTasks? = null

        var school_competition_info: SchoolCompetitionInfo? = null

        /**
         * Typed as ObneTiaInfo, which carries body_exam_count and has_body_exam.
         */
        var body_exam_info: ObneTiaInfo? = null
        var text_ad_data: TextAdData? = null
        var school_name: String? = null

        var class_recess_info: ClassRecessInfo? = null

        var online_competition_info: OnlineCompetitionInfo? = null

        var sport_meet_info: SportMeetInfo? = null

        var competition_info: CompetitionInfo? = null

        /**
         * 作业
         */
        var exist_homework_task = false

        /**
         * 2021 暑期活动是否开启
         */
        var summer2021_activity_on = false
        /**
         * This top-level count is separate from gymnastics.homework_todo_count, and nothing here
         * links the two.
         */
        var homework_todo_count = 0
        var teacher_info: TeacherInfo? = null
        /**
         * LiveTasks, ClassRecessInfo, ExercisePrescriptionInfo and GymnasticsInfo also hold a
         * teacher_user_id, and each is an independent value.
         */
        var teacher_user_id: String? = null
        var exercise_prescription_info: ExercisePrescriptionInfo? = null
        var gymnastics: GymnasticsInfo? = null

        /**
         * 是否有课后作业
         */
        var has_homework = false

        /**
         * 课后作业数量
         */
        var homework_count = 0

        /**
         * Unlike its siblings this is a data class with constructor defaults, and both
         * has_live_task and live_tasks_todo_count are nullable, so a caller may see null where
         * other holders give false or 0.
         */
        data class LiveTasks(var has_live_task: Boolean? = false, var live_tasks_todo_count: Int? = null, var teacher_user_id: String? = null)

        class SchoolCompetitionInfo {
            var has_school_competition = false
            var school_competition_todo_count = 0
        }

        class ObneTiaInfo {
            var body_exam_count = 0
            var has_body_exam = false
        }

        /**
         * The display count and the total count are stored separately, and no code here derives
         * one from the other.
         */
        class ClassRecessInfo {
            var has_class_recess = false
            var class_recess_display_count = 0
            var class_recess_count = 0
            var teacher_user_id: String? = null
        }

        class OnlineCompetitionInfo {
            var competitions_progress_count = 0
            var has_competition = false
        }

        class SportMeetInfo {
            var sport_meet_todo_count = 0
            var has_sport_meet = false
            /**
             * Null when no sport meet is present, even if the counts above are set.
             */
            var first_sport_meet: MeetInfo? = null
        }

        class MeetInfo {
            var title: String? = null
            var h5_url: String? = null
            var img_url: String? = null
            var match_id: String? = null
            var enroll_status: String? = null
            var enroll_reason: String? = null
            var time_range: String? = null
            /**
             * These two flags are non-null and default to false, unlike the nullable strings
             * around them.
             */
            var is_done : Boolean = false
            var end_flag : Boolean = false
            var end_h5 : String? = null
            var match_type : String? = null
        }

        class CompetitionInfo {
            var competitions_todo_count = 0
            var has_competition = false
            var competitions_display_count = 0
        }

        class HomePracticeInfo {
            var home_practice_count = 0
            var has_home_practice = false
            var home_practice_display_count = 0
        }

        class TeacherInfo {
            var teacher_name: String? = null
            var head_image_url: String? = null
        }

        class ExercisePrescriptionInfo {
            var has_prescription = false
            var teacher_user_id: String? = null
            var prescriptions_progress_count = 0
        }

        /**
         * Uses the same field names as DataBean's has_homework and homework counts, but holds its
         * own values.
         */
        class GymnasticsInfo {
            var has_homework = false
            var teacher_user_id: String? = null
            /**
             * 待完成课后作业数量
             */
            var homework_todo_count = 0
            /**
             * 课后作业数量
             */
            var homework_count = 0
        }
    }
}
