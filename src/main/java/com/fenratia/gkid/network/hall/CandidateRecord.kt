package com.fenratia.gkid.network.hall

/** 候选记录 */
data class CandidateRecord(
    var created_time: String? = null,
    var has_video: Boolean? = null,
    var record_id: String? = null,
    var report_url: String? = null,
    var score: Int? = null,
)
