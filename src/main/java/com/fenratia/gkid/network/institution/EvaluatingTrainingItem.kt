/*
 * Describes one drill in an evaluation, deriving completion, remaining-set text and a subtitle
 * from set counts.
 */
package com.fenratia.gkid.network.institution

/**
 * A rest drill, matched by its fixed drill_id, always counts as finished, so it never shows a
 * remaining count.
 */
data class EvaluatingTrainingItem(
    val completed: Boolean,
    val display_name: String,
    val drill_category: String, // 类型名字
    val drill_id: String,
    val exam_item_id: String,
    val finish_count: Int, // 正在训练中的已经完成的组数
    val picture: String,
    val target_count: Int // 总共需要完成的组数（包括没做的）
) {
    // 是否已完成
    val finished: Boolean
        get() = isRest || (finish_count >= target_count)

    // 是否展示还剩多少组信息
    val showRemainCount: Boolean
        get() = !finished && finish_count > 0

    // 还剩多少组
    val remainCount: String
        get() {
            // Shown only while showRemainCount holds, so finish_count is below target_count: 2 of
            // 5 gives 还剩3组.
            return "还剩${target_count - finish_count}组"
        }

    val subTitle: String
        get() = "${target_count}组 ｜ $drill_category"

    // 是否是休息
    val isRest: Boolean
        get() = drill_id == "rest_2007"
}
