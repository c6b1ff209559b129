/*
 * Wraps an optional list of records nested in AllRecordsRsp's DataBean.
 */
package com.fenratia.gkid.network.gsport

data class CourseQaCallbackBean(
    val response: List<AllRecordsRsp.DataBean.RecordsBean>? = null
)
