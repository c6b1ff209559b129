/*
 * Mutable data classes for one result record: MyResult holds optional person and team sections,
 * each pairing a nested item map with a summary.
 */
package com.fenratia.gkid.network.draretec

/**
 * enroll_no and match_title have no defaults, so every construction must pass them; the person and
 * team sections default to null.
 */
data class MyResult (
        var enroll_no: String?,
        var match_title: String?,
        var person_data: PersonData? = null,
        var team_data: TeamData? = null
) {
    /**
     * Item data nests two String-keyed maps before a ResultItemBean, so reading one item takes two
     * lookups, either of which may yield null.
     */
    data class PersonData (
            var person_game_item_data: Map<String, Map<String, ResultItemBean>>? = null,
            var person_general_data: PersonGeneralData? = null
    )

    data class TeamData (
            var team_game_item_data: Map<String, Map<String, ResultItemBean>> ? = null,
            var team_general_data: TeamGeneralData? = null
    )

    /**
     * Every field is nullable and defaults to null, so readers must treat any of them as absent.
     */
    data class ResultItemBean (
        var display_metric_base: Int? = null,
        var display_metric_unit: String? = null,
        var drill_id: String? = null,
        var drill_name: String? = null,
        var drill_picture: String? = null,
        var game_id: String? = null,
        var game_item: String? = null,
        var metric_type: String? = null,
        var metric_unit: String? = null,
        var play_count: Int? = null,
        var score: Int? = null,
        var score_time: String? = null,
        var score_type: String? = null,
        var today_score: Int? = null,
        var total_duration: Int? = null
    )

    data class PersonGeneralData (
        var play_day_count: Int? = null,
        var play_drill_count: Int? = null,
        var score_time: String? = null,
        var today_jump_count: Int? = null,
        var today_score: Int? = null,
        var total_calories: Int? = null,
        var total_jump_count: Int? = null,
        var total_score: Int? = null
    )

    /**
     * Shares play_drill_count, total_jump_count and total_score with PersonGeneralData and adds
     * total_duration.
     */
    data class TeamGeneralData (
            var play_drill_count: Int? = null,
            var total_duration: Int? = null,
            var total_jump_count: Int? = null,
            var total_score: Int? = null
    )
}
