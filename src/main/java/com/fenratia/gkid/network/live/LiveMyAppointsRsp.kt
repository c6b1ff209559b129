/*
 * Holds the server's list of booked live sessions as a data payload added to the fields inherited
 * from BaseRsp; each Appointment carries coach, timing, status and QR code text, all nullable.
 */
package com.fenratia.gkid.network.live

import com.fenratia.gkid.network.mall.BaseRsp

class LiveMyAppointsRsp : BaseRsp() {
    var data: Data? = null

    class Data(
        var appointments: List<Appointment>? = null
    )

    class Appointment(
        var coach_head_img: String? = null,
        var coach_name: String? = null,
        var difficult_level: String? = null,
        var duration: Int? = null,
        var excise_number: Int? = null,
        var live_id: String? = null,
        var live_status: String? = null,
        var start_time: String? = null,
        var title: String? = null,
        var qr_code: String? = null
    )
}
