/*
 * Bundles a training's items, completion flag, coach and completers; the last three fields may be
 * null.
 */
package com.fenratia.gkid.network.institution

data class TrainingDetail(
  val items: List<TrainingItem>,
  val training_completed: Boolean,
  val training_desc: String?,
  val coach_info: MyCoachInfo?,
  val completed_user_info: ArrayList<CompletedUserInfo>?
)
