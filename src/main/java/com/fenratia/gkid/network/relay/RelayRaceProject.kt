/*
 * Data for one relay race project a user can pick.
 */
package com.fenratia.gkid.network.relay

data class RelayRaceProject (
    val drill_id: String,
    val id: String,
    val name: String,
    val requirement: String,
    val display_metric_unit: String
)
