/*
 * Request body carrying a list of records plus a last creation time.
 */
package com.fenratia.gkid.network.gsport

data class RecordBeanTZYReq(
        var last_created_time: String?=null,
        var record_list: List<RecordBean>?=null
)
