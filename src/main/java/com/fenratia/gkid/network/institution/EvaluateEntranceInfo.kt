/*
 * Only user_id is non-null, so callers must handle null for every other field.
 */
package com.fenratia.gkid.network.institution

data class EvaluateEntranceInfo(
    val category: String?,
    val completed: Boolean?,
    val end_time: String?,
    val exam_id: Int?,
    val exam_record_id: String?,
    val start_time: String?,
    val title: String?,
    val user_id: String
)
