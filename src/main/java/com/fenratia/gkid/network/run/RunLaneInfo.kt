/*
 * Holds one run lane's summary; every property is nullable and defaults to null, so an empty
 * instance is valid.
 */
package com.fenratia.gkid.network.run

data class RunLaneInfo(
    var complete_count: Int? = null,
    var distance: Int? = null,
    var duration: Int? = null,
    var lane_id: String? = null,
    var name: String? = null,
    var participant_users: Int? = null,
    var thumbnail: String? = null,
    var using: Boolean? = null
)
