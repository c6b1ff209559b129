/*
 * Holds a records reply that extends BaseRsp: data carries one report_base_url string plus a list
 * of RecordsItem entries, and every field is nullable.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class ClsRecordRsp : BaseRsp() {
    /**
     * Stays null until filled, so callers must check data and records before reading them.
     */
    var data: Data? = null

    class Data {
        var report_base_url: String? = null
        var records: List<RecordsItem>? = null
    }

    class RecordsItem {
        var user_id: String? = null
        var record_id: String? = null
        var avatar: String? = null
        var nickname: String? = null
        var metric_type: String? = null
        var record_time: String? = null
        var metric_amount: Int? = null
        var metric_unit: String? = null
        var display_metric_base: Int? = null
        var display_metric_unit: String? = null
        var display_name: String? = null
        var best_playing_score: Int? = null
        var drill_name: String? = null
    }
}
