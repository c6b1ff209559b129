/*
 * Extends BaseRsp with an optional Data wrapper that holds a nullable list of BestRecordItem
 * entries.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class ClsBestRecordRsp(
) : BaseRsp() {

    var data: Data? = null

    /**
     * Data is a plain class rather than a data class, so its instances compare by identity.
     */
    class Data (

        var items : List<BestRecordItem>? = null
    )

    /**
     * Every field defaults to null except drill_id, which must be supplied when an item is
     * constructed.
     */
    data class BestRecordItem(
        var best_playing_score: Int? = null,
        var can_challenge: Boolean? = null,
        var create_time: String? = null,
        var display_metric_base: Int? = null,
        var display_metric_unit: String? = null,
        var display_name: String? = null,
        var drill_id: String,
        var metric_amount: Int? = null,
        var metric_type: String? = null,
        var metric_unit: String? = null,
        var picture: String? = null,
        var record_id: String? = null,
        var report_url: String? = null)
}
