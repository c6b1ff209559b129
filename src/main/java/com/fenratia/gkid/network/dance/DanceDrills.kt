/*
 * Holds the list of drills, as SmallSortDrillBean items, for a dance response.
 */
package com.fenratia.gkid.network.dance

import com.fenratia.gkid.network.home.SmallSortDrillBean

data class DanceDrills(val drills:List<SmallSortDrillBean> )
