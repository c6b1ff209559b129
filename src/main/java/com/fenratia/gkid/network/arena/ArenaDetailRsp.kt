/*
 * Arena detail response that extends BaseRsp with a nullable data payload: award tiers,
 * enrolled-user count and head images, published games, rule text and banner.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.mall.BaseRsp

class ArenaDetailRsp : BaseRsp() {
    var data: Data? = null

    class Data(
        var award_info: List<AwardInfo>? = null,
        var enrolled_user_count: Int? = null,
        var enrolled_user_heads: List<String>? = null,
        var game_pub_list: List<ArenaGame>? = null,
        var game_rule: String? = null,
        var game_detail_banner: String? = null,
    )

    /**
     * One award tier, with its rank, title, description and medal picture.
     */
    class AwardInfo(
        var desc: String? = null,
        var medal_picture: String? = null,
        var rank: Int? = null,
        var title: String? = null,
    )
}
