/*
 * Groups result items with a report base URL, optional id and score.
 */
package com.fenratia.gkid.network.obnetia

data class ObneTiaDetail(
    val items:List<ObneTiaItem>,
    val report_base_url:String,
    val report_id:String?,
    val sum_score:String?
)
