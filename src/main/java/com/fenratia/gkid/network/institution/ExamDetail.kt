/*
 * Holds one exam's fields and builds display text from them: showAge writes the age range and adds
 * showGender in full-width brackets, and showDuration turns take_time into minutes.
 */
package com.fenratia.gkid.network.institution

import kotlin.math.roundToInt

data class ExamDetail(
    val age_limit: List<Int>?,
    val category: String,
    val coach_avatar: String,
    val coach_id: Int,
    val coach_name: String,
    val completed: Boolean,
    val completed_time: String?,
    val end_time: String,
    val exam_id: Int,
    val exam_record_id: String,
    val gender_limit: String?,
    val report_url: String?,
    val start_time: String,
    val take_time: Int,
    val title: String?,
    val desc:String?,
) {

    val showGender: String
        get() {
            // Only the codes "M" and "F" map to a gender; null or any other value shows the
            // no-limit text.
            return when (this.gender_limit) {
                "M" -> "男"
                "F" -> "女"
                else -> "不限性别"
            }
        }


    val showAge: String
        get() {
            val age = this.age_limit
            // Only a two-element list is read as lower and upper bound, so [6, 12] gives 6-12岁;
            // null or any other size uses the no-limit text.
            if (age != null && age.size == 2) {
                return age[0].toString() + "-" + age[1].toString() + "岁（" + this.showGender + "）"
            } else {
                return "不限年龄" + "（" + this.showGender + "）"
            }


        }


    // Duration in whole minutes, at least 1
    val showDuration: String
        get() {
            // For example, take_time 90 gives 1.5, which rounds to 2; take_time 20 gives 0.33,
            // which rounds to 0 and is raised to 1 below.
            var m = (this.take_time / 60f).roundToInt()
            if (m == 0) {
                m = 1
            }
            return m.toString() + "min"
        }
}
