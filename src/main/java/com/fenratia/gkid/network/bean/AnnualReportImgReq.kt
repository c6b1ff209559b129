/*
 * Holds a required year and pose name for an annual report image request.
 */
package com.fenratia.gkid.network.bean

data class AnnualReportImgReq(
    val year: Int,
    val pose_name: String,
)
