/*
 * Immutable pair of nullable counts with no defaults, so both must be passed.
 */
package com.fenratia.gkid.network.gsport

data class CombatStatistic (
    val day_boxing_count: Int?,
    val total_seconds: Int?
)
