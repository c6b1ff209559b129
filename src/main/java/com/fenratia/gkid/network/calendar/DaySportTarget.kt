/*
 * Holds daily sport targets; every field is nullable and defaults to null.
 */
package com.fenratia.gkid.network.calendar

data class  DaySportTarget (
    var day_calories_target: Int? = null,
    var day_jump_target: Int? = null,
    var day_run_target: Int? = null,
    var day_time_target: Int? = null,
    var day_run_outdoor_target: Int? = null
)
