/*
 * Wraps the single list returned by the top-recommendation endpoint.
 */
package com.fenratia.gkid.network.dance

import com.fenratia.gkid.network.home.SmallSortDrillBean

data class DanceRecommendTop(
    val recommend_dances: List<SmallSortDrillBean>
)
