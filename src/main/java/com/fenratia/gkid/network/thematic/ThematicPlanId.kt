/*
 * Request body naming the plan that startThematic should begin.
 */
package com.fenratia.gkid.network.thematic

data class ThematicPlanId(
        val plan_id: String
)
