/*
 * Groups class counts, the names of completing users and a time string, all nullable.
 */
package com.fenratia.gkid.network.user

data class ClassOverview  (
    val clockin_count: Int? = null,
    val complete_count : Int? = null,
    val complete_users : List<String>? = null,
    val current_time : String? = null
)
