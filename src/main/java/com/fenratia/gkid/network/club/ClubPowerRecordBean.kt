/*
 * Groups power records under one date; each record carries a nickname, contribution value, type
 * and type display text.
 */
package com.fenratia.gkid.network.club

data class ClubPowerRecordBean (
    var date: String?=null,
    var records : ArrayList<Record>?=null
) {
    data class Record(
        var contrib_value: Int?=null,
        var nick_name: String?=null,
        var type: String?=null,
        var type_display: String?=null
    )
}
