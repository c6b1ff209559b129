/*
 * Request body carrying one drill id, used by the start-challenge and publish calls.
 */
package com.fenratia.gkid.network.dance

data class DrillId(
    val drill_id: String
)
