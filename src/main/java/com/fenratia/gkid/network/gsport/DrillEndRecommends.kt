/*
 * Wraps a list of recommended drills, each a SmallSortDrillBean.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.home.SmallSortDrillBean

data class DrillEndRecommends(val recommend_drills: List<SmallSortDrillBean>)
