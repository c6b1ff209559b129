/*
 * Wraps the list of trainings returned as one response object.
 */
package com.fenratia.gkid.network.institution

data class TrainingList(
  val trainings: List<Training>
)
