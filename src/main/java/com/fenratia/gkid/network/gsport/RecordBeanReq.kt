/*
 * Request body pairing a last-time marker with a list of records.
 */
package com.fenratia.gkid.network.gsport

data class RecordBeanReq(
        var last_time: String?=null,
        var records: List<RecordBean>?=null
)
