/*
 * Same fields as MyRank without rank_no; every property defaults to null.
 */
package com.fenratia.gkid.network.live

data class Rank(
        var head_img_url: String? = null,
        var rank_count: Int? = null,
        var user_name: String? = null
)
