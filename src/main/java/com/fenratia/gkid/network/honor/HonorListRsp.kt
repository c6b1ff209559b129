/*
 * Models the honor-list reply: base response fields plus an optional data block with a medal count
 * and medal records, each possibly carrying medal details. Every property has a default, so each
 * class builds with no arguments.
 */
package com.fenratia.gkid.network.honor

import com.fenratia.gkid.network.mall.BaseRsp

class HonorListRsp : BaseRsp() {

    /**
     * Null when the reply has no data block, so check it before reading the count or the list.
     */
    var data: DataBean? = null

    class DataBean {
        var total_medal_num = 0
        var medal_info: List<MedalInfoBean>? = null
    }

    /**
     * As a data class, equality covers all sixteen properties, but MedalDetailsBean is a plain
     * class, so nested details match only when they are the same instance.
     */
    data class MedalInfoBean(var created_time: String? = null,
                             var updated_time: String? = null,
                             var id: Int? = 0,
                             var user_id: String? = null,
                             var award_time: String? = null,
                             var medal_time_type: String? = null,
                             var medal_id: String? = null,
                             var rank_no: String? = null,
                             var record_id: String? = null,
                             var base_url: String? = null,
                             var deleted: Boolean = false,
                             var is_read: Boolean = false,
                             var detail_title: String? = null,
                             var detail_description: String? = null,
                             var medal_details: MedalDetailsBean? = null,
                             var stars: Int = 0,
    )

    class MedalDetailsBean(var created_time: String? = null,
                           var updated_time: String? = null,
                           var medal_big_category: String? = null,
                           var medal_rank_type: String? = null,
                           var medal_time_type: String? = null,
                           var medal_drill_name: String? = null,
                           var medal_picture: String? = null,
                           var medal_video_show: String? = null,
                           var medal_reward_count: Int = 0,
                           var deleted: Boolean = false)
}
