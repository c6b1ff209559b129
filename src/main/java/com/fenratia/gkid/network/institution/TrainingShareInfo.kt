/*
 * Carries a training's share details and picks a description by training type.
 */
package com.fenratia.gkid.network.institution

data class TrainingShareInfo(
  val video_training: Boolean,
  val title: String,
  val calorie: Int,
  val duration: Int,
  val items: List<String>,
  val institution_name: String,
  val checkin_days: Int,
  val training_desc: String?
) {
  /**
   * Video trainings use their description, and others join item names, e.g. "A/B".
   */
  fun getDesc(): String? {
    return if (video_training) training_desc else items.joinToString("/")
  }

  fun getDescTitle(): String {
    return if (video_training) "训练简介" else "训练项目（${items.size}组）"
  }
}
