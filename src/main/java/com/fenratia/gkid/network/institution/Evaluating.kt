/*
 * Describes an in-progress evaluation and formats its age, gender and duration for display.
 */
package com.fenratia.gkid.network.institution

import kotlin.math.roundToInt

/**
 * showAge always includes the showGender text, and an age_limit without exactly two entries reads
 * as unlimited. showDuration rounds seconds to minutes with a minimum of 1: 20 seconds gives 0.33,
 * rounds to 0 and shows 1min, while 150 seconds gives 2.5 and shows 3min.
 */
data class Evaluating(
    val age_limit: List<Int>?,
    val category: String,
    val coach_avatar: String,
    val coach_id: Int,
    val coach_name: String,
    val completed_part: Int, // 已经完成测评标准的个数
    val end_time: String,
    val exam_id: String,
    val exam_record_id: String?,
    val gender_limit: String?, // 性别M，F
    val start_time: String,
    val take_time: Int, // 秒
    val title: String
) {
    // 显示年龄信息
    val showAge: String
        get() = if (
            age_limit != null
            && age_limit.size == 2
        ) {
            "${age_limit[0]}-${age_limit[1]}岁（$showGender）"
        } else {
            "不限年龄（$showGender）"
        }

    // 显示性别信息
    val showGender: String
        get() = when (gender_limit) {
            "M" -> "男"
            "F" -> "女"
            else -> "不限性别"
        }

    // 显示时长信息
    val showDuration: String
        get() = "${(take_time / 60f).roundToInt()
            .let { if (it == 0) 1 else it }
        }min"
}
