/*
 * Medal-list response: inherits BaseRsp and adds optional Data, which groups Medal entries with a
 * total medal count.
 */
package com.fenratia.gkid.network.honor

import android.os.Parcelable
import com.fenratia.gkid.network.mall.BaseRsp
import kotlinx.parcelize.Parcelize

class MedalListRsp : BaseRsp() {
    /**
     * Starts null; outside code can read it but cannot assign it.
     */
    var data: Data? = null
        private set

    data class Data(
        val medal_list: List<MedalGroup>,
        val total_medal_num: Int
    )

    data class MedalGroup(
        val desc: String?,
        val sub_list: ArrayList<Medal>?,
        val title: String?,
        val honor_type: String?
    )

    /**
     * Only Medal is Parcelable, so a single medal can go into a Bundle or Intent, but groups
     * cannot.
     */
    @Parcelize
    data class Medal(
        val unit: String?,
        val achieve_count: Int?,
        val award_time: String?,
        val medal_drill_name: String?,
        val medal_id: Int?,
        val medal_name: String?,
        val medal_picture: String?
    ): Parcelable
}
