/*
 * Models the medal-detail-list reply: two nullable counts and a medal list inside an optional data
 * block.
 */
package com.fenratia.gkid.network.honor

import com.fenratia.gkid.network.mall.BaseRsp

import java.util.ArrayList

class MedalDetailListRsp : BaseRsp() {

    val data: Data? = null

    data class Data(
        val cur_count: Long?,
        val next_ms_count: Long?,
        val medal_list: ArrayList<MedalInfo>
    )
}
