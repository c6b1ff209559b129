package com.fenratia.gkid.network.relay

data class RelayUser(
    val display_metric_unit: String? = null,
    val metric_amount: Int? = null,
    val head_img_url: String? = null,
    val nick_name: String,
    val user_id: String
) {
    /**
     * The text always starts with "成绩：". A missing amount shows "-", and unit "秒" shows
     * minutes:seconds with seconds padded to two digits, e.g. 61 gives "1:01".
     */
    fun getScoreText(): String {
        return "成绩：" +
                if (metric_amount == null) {
                    "-"
                } else {
                    if (display_metric_unit == "秒") {
                        "${metric_amount / 60}:${(metric_amount % 60).toString().padStart(2, '0')}"
                    } else {
                        metric_amount.toString()
                    }
                }
    }
}
