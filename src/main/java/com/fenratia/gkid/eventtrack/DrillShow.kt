/*
 * Plain drill id and tag pair used as DrillRecommendShowEvent list entries.
 */
package com.fenratia.gkid.eventtrack

data class DrillShow(
    val drill_id: String? = "", //推荐出来的drill ID
    val tag: String? = ""
)
