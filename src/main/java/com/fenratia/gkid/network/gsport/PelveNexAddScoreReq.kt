/*
 * Mutable request body; every field defaults to null, including the winner list.
 */
package com.fenratia.gkid.network.gsport

data class PelveNexAddScoreReq (
    var course_challenge_id:String?=null,
    var course_id:String?=null,
    var group_record_id:String?=null,
    var winner:List<String>?=null
)
