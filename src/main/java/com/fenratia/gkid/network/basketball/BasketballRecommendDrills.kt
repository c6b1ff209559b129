package com.fenratia.gkid.network.basketball

import com.fenratia.gkid.network.home.SmallSortDrillBean

/**
 * 推荐练习
 */
data class BasketballRecommendDrills(
    var recommend_drills: List<SmallSortDrillBean>? = null
)
