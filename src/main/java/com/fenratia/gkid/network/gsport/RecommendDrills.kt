/*
 * Keeps recommended game and common drills and gives each list, through computed getters, as at
 * most four drills that pass isAndroidDrill.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.home.SmallSortDrillBean

data class RecommendDrills(
    val game_drills: List<SmallSortDrillBean>?,
    val common_drills: List<SmallSortDrillBean>?
) {
    val showGameDrills: List<SmallSortDrillBean>
        get() {
            val list = game_drills?.filter {
                it.isAndroidDrill()
            } ?: listOf()
            // The filter runs first, so the cap counts only kept drills: six kept drills are cut
            // to indices 0..3, and a null list gives an empty one.
            return if (list.size > 4) {
                list.slice(0..3)
            } else {
                list
            }
        }

    val showCommonDrills: List<SmallSortDrillBean>
        get() {
            val list = common_drills?.filter {
                it.isAndroidDrill()
            } ?: listOf()
            return if (list.size > 4) {
                list.slice(0..3)
            } else {
                list
            }
        }
}
