package com.fenratia.gkid.network.relay

data class RelayRaceRecord(
    val display_metric_unit: String,
    val best_metric_amount: Int?,
    val my_metric_amount: Int?,
    val complete_number: String,
    val drill_id: String,
    val end_time: String,
    val project: String,
    val race_id: String,
    val start_time: String
) {
    /**
     * Returns "-" when there is no best amount. With unit "秒" the amount is split into
     * minutes:seconds with seconds padded to two digits, e.g. 125 gives "2:05" and 59 gives "0:59".
     */
    fun getBestScore(): String {
        if (best_metric_amount == null) {
            return "-"
        } else {
            return if (display_metric_unit == "秒") {
                "${best_metric_amount / 60}:${(best_metric_amount % 60).toString().padStart(2, '0')}"
            } else {
                best_metric_amount.toString()
            }
        }
    }

    /**
     * Follows the same rules as getBestScore, applied to my_metric_amount.
     */
    fun getMyScore(): String {
        if (my_metric_amount == null) {
            return "-"
        } else {
            return if (display_metric_unit == "秒") {
                "${my_metric_amount / 60}:${(my_metric_amount % 60).toString().padStart(2, '0')}"
            } else {
                my_metric_amount.toString()
            }
        }
    }
}
