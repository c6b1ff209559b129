/*
 * Models a fame-list response as nested beans: data holds total_num, last_hall_frame_no and a list
 * of user entries, each pairing a fame record, a report URL and a nickname with avatar URL.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.mall.BaseRsp

class FameListRsp: BaseRsp() {

    var data: DataBean? = null

    /**
     * All fields are nullable; constructing with no arguments gives zero counts and a null list.
     */
    data class DataBean(
            var total_num: Int? = 0,
            var last_hall_frame_no: Int? = 0,
            var user_infos: MutableList<UserInfosBean>? = null
    ) {
        class UserInfosBean {
            var fame_info: FameInfoBean? = null
            var report_url: String? = null
            var user_info: UserInfoBean? = null

            data class FameInfoBean(
                    var created_time: String? = null,
                    var updated_time: String? = null,
                    var user_id: String? = null,
                    var record_id: String? = null,
                    /** 大厅的影帧ID **/
                    var hall_frame_no: Int? = 0,
                    var join_time: String? = null,
                    var deleted: Boolean? = false)

            data class UserInfoBean(
                    var nick_name: String? = null,
                    var head_img_url: String? = null)
        }
    }
}
