package com.fenratia.gkid.network.run

/**
 * @param report_url 戶外運動上傳運動紀錄後的回傳結果
 *
 **/
data class RunOutsideUploadRecordResponse(
    val report_url: String?
)
