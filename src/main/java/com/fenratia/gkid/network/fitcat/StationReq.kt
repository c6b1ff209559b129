/*
 * Request body whose step and drill fields are required, with optional status and record_id.
 */
package com.fenratia.gkid.network.fitcat

data class StationReq(
        var category: String,
        var step: Int,
        var drill_id: String,
        var status: String? = null,
        var record_id: String? = null,
)
