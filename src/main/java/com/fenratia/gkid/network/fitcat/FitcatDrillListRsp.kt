/*
 * Response body for getFitcatDrillList; drill_info_list is null until populated.
 */
package com.fenratia.gkid.network.fitcat

import com.fenratia.gkid.network.home.BaseDrill

data class  FitcatDrillListRsp (
     var drill_info_list : MutableList<BaseDrill>? = null
)
