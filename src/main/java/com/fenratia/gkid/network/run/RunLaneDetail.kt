/*
 * Holds mutable details of a run lane: distance and duration targets with finished amounts, a
 * route, sample users and RunLaneRecord entries.
 */
package com.fenratia.gkid.network.run

/**
 * Every property defaults to null, so an instance can be built empty and set later.
 */
data class RunLaneDetail(
    var background: String? = null,
    var complete_users: Int? = null,
    var description: String? = null,
    var distance: Int? = null,
    var duration: Int? = null,
    var finished_distance: Int? = null,
    var finished_duration: Int? = null,
    var lane_id: String? = null,
    var name: String? = null,
    var records: List<RunLaneRecord>? = null,
    var route: String? = null,
    var sample_users: List<String>? = null,
    var thumbnail: String? = null,
    var using: Boolean? = null
)
