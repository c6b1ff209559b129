/*
 * Same shape as PunchCalendarShareRun, but counting outdoor runs; every field defaults to null.
 */
package com.fenratia.gkid.network.user

data class PunchCalendarShareRunOutdoor(
    var month_complete_days:Int?=null,
    var month_run_outdoor_count:Int?=null,
    var total_run_outdoor_count:Int?=null,
    var total_training_days:Int?=null
)
