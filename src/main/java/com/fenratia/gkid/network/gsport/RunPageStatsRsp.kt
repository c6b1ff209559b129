/*
 * Extends BaseRsp with run distances in meters, plus optional report and lane info.
 */
package com.fenratia.gkid.network.gsport

import android.os.Parcelable

import com.fenratia.gkid.network.mall.BaseRsp

import kotlinx.parcelize.Parcelize

class RunPageStatsRsp : BaseRsp() {

    var data: DataBean? = null

    class DataBean {
        /**
         * Both meter totals are inferred as Int and start at 0.
         */
        var total_run_meter = 0
        var day_run_meter = 0
        var report_info: ReportInfo? = null
        var lane_info: LaneInfo? = null
    }

    @Parcelize
    data class ReportInfo(
        var background: String? = null,
        var calories: Int? = null,
        var distance: Int? = null,
        var duration: Int? = null,
        var name: String? = null,
        var route: String? = null
    ) : Parcelable
}
