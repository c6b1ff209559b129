/*
 * Wraps the institution training cards returned as one response.
 */
package com.fenratia.gkid.network.institution

data class TrainingStatus(
  val card_list: List<InstitutionTrainingCard>
)
