/*
 * Carries one day's exercise totals from the daily summary call; every field is nullable.
 */
package com.fenratia.gkid.network.sportsdata

data class DailySummary(
    val burned_calories: Int?,
    val current_date: String?,
    val jump_rope_count: Int?,
    val records_count: Int?,
    val run_outdoor_count: Int?,
    val total_seconds: Int?
)
