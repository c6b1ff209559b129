/*
 * Holds the four lists of the dance recommendation response, with a factory that builds an
 * all-empty value.
 */
package com.fenratia.gkid.network.dance

import com.fenratia.gkid.network.home.SmallSortDrillBean

data class DanceRecommend(
    val new_dances: List<SmallSortDrillBean>,
    val challenges: List<DanceChallenge>,
    val last_excises: List<SmallSortDrillBean>,
    val popular_dances: List<SmallSortDrillBean>
)

fun emptyDanceRecommend() =
    DanceRecommend(emptyList(), emptyList(), emptyList(), emptyList())
