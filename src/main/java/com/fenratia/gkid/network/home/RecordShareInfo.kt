/*
 * A plain, mutable holder of nullable share-display fields for a record. Every property defaults
 * to null, so callers must null-check each one before use.
 */
package com.fenratia.gkid.network.home

data class RecordShareInfo(
    var display_metric_base: Int? = null,
    var display_metric_unit: String? = null,
    var display_name: String? = null,
    var metric_amount: Int? = null,
    var metric_count: Int? = null,
    var metric_type: String? = null,
    var metric_unit: String? = null,
    var playing_type: String? = null,
    var score_grade: String? = null,
    var succ_count: Int? = null
)
