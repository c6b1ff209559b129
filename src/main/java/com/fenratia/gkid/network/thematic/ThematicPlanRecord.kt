/*
 * One entry in the history list returned by getThematicPlanInstList.
 */
package com.fenratia.gkid.network.thematic

data class ThematicPlanRecord(
        val finish_time: String,
        val plan_inst_id: String,
        val plan_name: String
)
