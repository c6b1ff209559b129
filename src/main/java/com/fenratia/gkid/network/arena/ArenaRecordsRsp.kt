/*
 * Parsed arena game-record reply, nested three levels: data holds a total_size and date groups,
 * and each group lists its Record entries. Every field is nullable, so a missing key leaves it
 * null.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaRecordsRsp : BaseRsp() {
    var data: Data? = null

    class Data(
        var total_size: Int? = null,
        var game_record_list: ArrayList<GameRecord>? = null
    )

    /**
     * Groups the Record entries that share one record_date string.
     */
    class GameRecord(
        var record_date: String? = null,
        var records: ArrayList<Record>? = null
    )

    /**
     * One game result; display_metric_unit and display_metric_base are carried as received and not
     * converted here.
     */
    class Record(
        var game_round: Int? = null,
        var game_type: String? = null,
        var my_score: Int? = null,
        var opponent_score: Int? = null,
        var record_type: String? = null,
        var title: String? = null,
        var timestamp: String? = null,
        var metric_unit: String? = null,
        var display_metric_unit: String? = null,
        var display_metric_base: Int? = null
    )
}
