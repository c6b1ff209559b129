/*
 * Monthly and total run counts plus training days; every field is nullable and defaults to null.
 */
package com.fenratia.gkid.network.user

data class PunchCalendarShareRun(
    var month_complete_days:Int?=null,
    var month_run_count:Int?=null,
    var total_run_count:Int?=null,
    var total_training_days:Int?=null
)
