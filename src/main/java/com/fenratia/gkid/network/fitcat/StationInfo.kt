/*
 * Immutable station data; station_status defaults to "locked" when not given.
 */
package com.fenratia.gkid.network.fitcat

data class StationInfo(
    val step: Int,
    val station_status: String = "locked",
    val unlock_stars: Int,
    val stars_threshold: Int
)
