/*
 * Models the evaluation home payload and maps category codes to Chinese display labels.
 */
package com.fenratia.gkid.network.institution

data class EvaluateHomeData(
    val exam_list: List<Exam>,
    val examing: List<Evaluating>, // 测评中
    val user_data: UserData?
)

/**
 * Any code not matching one of the three categories yields an empty label.
 */
fun String.showCategoryName() = when (this) {
    EvaluateCategory.Fitness.category -> "体能测试"
    EvaluateCategory.Special.category -> "专项测试"
    EvaluateCategory.General.category -> "综合测试"
    else -> ""
}
