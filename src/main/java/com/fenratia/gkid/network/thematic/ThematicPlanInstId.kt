/*
 * Response payload from startThematic carrying the new plan instance identifier.
 */
package com.fenratia.gkid.network.thematic

data class ThematicPlanInstId(
        val plan_inst_id: String
)
