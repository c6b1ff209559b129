/*
 * One user's daily out-of-school sport summary: per-category times, a completion flag, a
 * declaration ban, and declaration records that default to null.
 */
package com.fenratia.gkid.network.homework

data class OutSchoolSportRsp(
    val user_id: String,
    val current_date: String,
    val total_time: Int,
    val jump_rope_time: Int,
    val physical_ability_time: Int,
    val run_time: Int,
    val comprehensive_time: Int,
    val complete_status: Boolean,
    /**
     * 是否禁止申报
     */
    val prohibit_declaration: Boolean,
    val declaration_records: List<DeclarationRecord>? = null,
)
