/*
 * Pairs a challenge drill's names with per-user PkRecordData entries.
 */
package com.fenratia.gkid.network.pelvenex

data class GroupRecordData(
    var challenge_drill_desc: String? = null,
    var challenge_drill_formal_name: String? = null,
    var challenge_user_infos: List<PkRecordData>? = null
)
