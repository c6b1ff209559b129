/*
 * Response model extending BaseRsp whose optional Data holds overall running counts, a picture, a
 * jump link and the user's progress in UserData.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.mall.BaseRsp

data class NewYearTigerRunningRsp(
        var data: Data? = null
) : BaseRsp() {

    data class Data(
            var all_circle_count: Int? = null, // 已经完全跑完的圈数
            var all_user_count: Int? = null,
            var enable_tiger_running: Boolean? = null,
            var jump_url: String? = null, // 跳转连接
            var tiger_picture: String? = null,
            var user_data: UserData? = null
    )

    /**
     * Per-user progress: current_miles counts up toward max_miles within lap circle_index; every
     * field defaults to null.
     */
    data class UserData(
            var circle_index: Int? = null, //当前圈数
            var current_miles: Int? = null, //当前圈已走的km数
            var finish_count: Double? = null,
            var max_miles: Int? = null, //当前圈最大km数
            var total_miles: Int? = null,
            var user_id: String? = null
    )
}
