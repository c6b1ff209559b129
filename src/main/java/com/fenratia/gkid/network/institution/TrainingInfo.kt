/*
 * Summarises one training: title, image, item count, and daily energy and experience values.
 */
package com.fenratia.gkid.network.institution

data class TrainingInfo(
  val avatar: String?,
  val energy_per_day: Int,
  val exp_per_day: Int,
  val items_count: Int,
  val title: String?,
  val training_uuid: String
)
