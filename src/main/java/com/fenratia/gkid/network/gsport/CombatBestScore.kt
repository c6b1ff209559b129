/*
 * Data class of six nullable fields, each defaulting to null, so any subset can be left unset.
 */
package com.fenratia.gkid.network.gsport

data class CombatBestScore (
    val score_grade: String? = null,
    var display_metric_base: Int? = null,
    var display_metric_unit: String? = null,
    var metric_count: Int? = null,
    var metric_type: String? = null,
    var metric_unit: String? = null
)
