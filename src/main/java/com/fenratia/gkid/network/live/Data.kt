/*
 * Ranking payload holding the caller's own rank, the ranked list, a ranking name and a total
 * count.
 */
package com.fenratia.gkid.network.live

data class Data(
        var my_rank: MyRank?=null,
        var rank_list: List<Rank>?=null,
        var rank_name: String?=null,
        var rank_total: Int?=null
)
