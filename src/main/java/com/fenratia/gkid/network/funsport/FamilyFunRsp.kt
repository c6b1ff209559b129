/*
 * Holds a day string, a resource with version, URL and md5, and per-date completion states, where
 * every field may be null.
 */
package com.fenratia.gkid.network.funsport

data class FamilyFunRsp(
    val today: String?,
    val resource: FamilyFunResource?,
    val status_list: List<FamilyFunState>?
) {
    data class FamilyFunResource(
        val version: String?,
        val url: String?,
        val md5: String?
    )

    data class FamilyFunState(
        val curr_date: String?,
        val is_done: Boolean?
    )

}
