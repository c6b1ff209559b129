/*
 * Response body for getFitcatStationList: overall adventure progress (steps, stations, stars) plus
 * the list of stations. Every field is a nullable var that defaults to null, so callers must
 * null-check.
 */
package com.fenratia.gkid.network.fitcat

data class  FitcatStationListRsp (
    var adventure_name: String? = null,
    var category: String? = null,
    var cover: String? = null,
    var station_list : MutableList<Station>? = null,
    var step : Int? = null,
    var total_station : Int? = null,
    var unlocked_station: Int? = null,
    var unlock_stars: Int? = null,
    var total_stars: Int? = null
) {
    /**
     * Each station's status is kept as a raw string rather than an enum, so callers compare it as
     * text.
     */
    data class Station(
        var desc : String? = null,
        var unlock_stars : Int? = null,
        var stars_threshold : Int? = null,
        var station_status : String? = null,
        var drill_id : String? = null,
        var station_cover : String? = null,
        var station_name : String? = null,
        var step : Int? = null,
        var success_count : Int? = null
    )
}
