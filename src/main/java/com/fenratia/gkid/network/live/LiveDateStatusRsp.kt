/*
 * Models per-date live status: nullable data lists DateStatus entries of date, status and week
 * number.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class LiveDateStatusRsp : BaseRsp() {
    var data: Data? = null

    class Data(var date_status: List<DateStatus>? = null)

    class DateStatus(
        var date: String? = null,
        var status: String? = null,
        var week_no: Int? = null)
}
