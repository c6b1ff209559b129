/*
 * Pairs a plan instance ID with the reason for giving it up.
 */
package com.fenratia.gkid.network.thematic

data class ThematicPlanGiveUpReason(
  val plan_inst_id : String,
  val reason : String //放弃原因
) {
}
