/*
 * Holds one user's ranking entry, including rank number; every field defaults to null.
 */
package com.fenratia.gkid.network.live

data class MyRank(
    var head_img_url: String? = null,
    var rank_count: Int? = null,
    var rank_no: String? = null,
    var user_name: String? = null
)
