/*
 * Nullable list of SmallSortDrillBean drills, null by default.
 */
package com.fenratia.gkid.network.basketball

import com.fenratia.gkid.network.home.SmallSortDrillBean

data class BasketballDrillList(
    var drills: List<SmallSortDrillBean>? = null
)
