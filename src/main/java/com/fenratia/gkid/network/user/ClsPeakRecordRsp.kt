/*
 * Extends BaseRsp with optional Data: a date range plus peak records, each grouping Record entries
 * under one record date.
 */
package com.fenratia.gkid.network.user

import com.fenratia.gkid.network.mall.BaseRsp

class ClsPeakRecordRsp : BaseRsp() {

    var data: Data? = null

    class Data(
        var end_date : String? = null,
        var peak_records : List<PeakRecord>? = null,
        var start_date : String? = null
    )

    class PeakRecord(

        var record_date : String? = null,
        var records: List<Record>? = null
    )

    /**
     * All fields are nullable Strings that default to null.
     */
    class Record(
        var drill_name : String? = null,
        var loss_user : String? = null,
        var record_id : String? = null,
        var record_time : String? = null,
        var win_user : String? = null
    )

}
