/*
 * Nullable list of the latest SmallSortDrillBean exercises, null by default.
 */
package com.fenratia.gkid.network.basketball

import com.fenratia.gkid.network.home.SmallSortDrillBean

data class BasketballLastExcises(
    var last_excises: List<SmallSortDrillBean>? = null
)
