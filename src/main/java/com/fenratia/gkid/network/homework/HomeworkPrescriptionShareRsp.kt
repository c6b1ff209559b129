/*
 * Models a prescription share reply with a nullable payload of drill names, prescription counts
 * and week text, plus a non-null clock-in block reused from PunchHomeworkShareRsp.
 */
package com.fenratia.gkid.network.homework

import com.fenratia.gkid.network.mall.BaseRsp
import com.fenratia.gkid.network.user.PunchHomeworkShareRsp

data class HomeworkPrescriptionShareRsp(val data: Data?) : BaseRsp() {

    data class Data(

        val drills_info: List<String>?,

        val rx_duration: Int?,

        val rx_item_count: Int?,

        val rx_success_count: Int?,

        val week_info: String?,

        val homework_clockin_info: PunchHomeworkShareRsp.ClockInfoBean

    )
}
