/*
 * One page of dated power-record groups plus a count, both nullable.
 */
package com.fenratia.gkid.network.club

data class ClubPowerRecordData (
    var data: ArrayList<ClubPowerRecordBean>?,
    var count : Int?
)
