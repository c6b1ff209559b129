package com.fenratia.gkid.network.run

/**
 * Carries one lane record's metric and display fields, all nullable with null defaults, so readers
 * must null-check each value.
 */
data class RunLaneRecord(
    var created_time: String? = null,
    var display_metric_base: Int? = null,
    var display_metric_unit: String? = null,
    var display_name: String? = null,
    var metric_amount: Int? = null,
    var metric_type: String? = null,
    var metric_unit: String? = null,
    var record_id: String? = null,
    var report_url: String? = null
)
