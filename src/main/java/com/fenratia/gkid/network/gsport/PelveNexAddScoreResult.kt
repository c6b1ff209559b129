/*
 * Mutable result repeating the request's ids, plus user_id and per-user scores.
 */
package com.fenratia.gkid.network.gsport

data class PelveNexAddScoreResult (
    var course_challenge_id:String?=null,
    var course_id:String?=null,
    var group_record_id:String?=null,
    var user_id:String?=null,
    var user_scores:List<UserScore>?=null
) {
    /**
     * One user's wins count; both fields may stay null.
     */
    data class UserScore(var user_id: String?=null, var wins:Int?=null)
}
