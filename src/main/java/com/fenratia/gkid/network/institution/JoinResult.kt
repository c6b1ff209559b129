/*
 * Holds the outcome of adding a coach. It counts as success only when join_result is exactly
 * "join_success".
 */
package com.fenratia.gkid.network.institution

data class JoinResult(
    val join_result: String,
    val join_msg: String?,
    val coach_info: CoachInfo?,
    val institution_info: InstitutionInfo?
) {
    fun getJoinSuccess(): Boolean {
        return join_result == "join_success"
    }
}
