/*
 * Models a response holding an adventure list and a training list. Each entry is a mutable data
 * class whose fields are all nullable and default to null, so any value left unset stays null.
 */
package com.fenratia.gkid.network.fitcat

/**
 * Swaps the constructor's null defaults for empty lists, so callers can iterate both lists without
 * null checks.
 */
fun emptyFitcatTrainingAdventureRsp(): FitcatTrainingAdventureRsp {
    return FitcatTrainingAdventureRsp().apply {
        adventure_list = emptyList()
        training_list = emptyList()
    }
}
data class FitcatTrainingAdventureRsp(
    var adventure_list: List<Adventure>? = null,
    var training_list: List<Training>? = null
) {
    /**
     * Holds a single station, not a list, next to the station counts and star totals.
     */
    data class Adventure(
        var adventure_name: String? = null,
        var category: String? = null,
        var cover: String? = null,
        var index: Int? = null,
        var station: Station? = null,
        var total_station: Int? = null,
        var unlocked_station: Int? = null,
        var unlock_stars: Int? = null,
        var total_stars: Int? = null
    ) {
        data class Station(
            var desc: String? = null,
            var drill_id: String? = null,
            var station_cover: String? = null,
            var station_name: String? = null,
            var step: Int? = null,
            var success_count: Int? = null
        )
    }

    data class Training(
        var cover: String? = null,
        var drill_id: String? = null,
        var drill_name: String? = null,
        var index: Int? = null,
        var stars: Int? = null,
    )
}
