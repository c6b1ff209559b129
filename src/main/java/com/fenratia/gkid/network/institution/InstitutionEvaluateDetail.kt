/*
 * Groups one evaluation's nullable exam and user data with two mutable lists of items, fitness and
 * special.
 */
package com.fenratia.gkid.network.institution

data class InstitutionEvaluateDetail(
    val exam: ExamDetail?,
    val fitness_items: MutableList<EvaluatingTrainingItem>,
    val special_items: MutableList<EvaluatingTrainingItem>,
    val user_data: UserDataDetail?
)
