/*
 * Models one drill and derives its display text and state from its repeat counts and video cover.
 */
package com.fenratia.gkid.network.institution

import util.formatNumber

data class TrainingItem(
  val avatar: String?,
  val done_repeats: Int,
  val drill_id: String,
  val drill_name: String,
  val item_id: String,
  val target_repeats: Int,
  val category_name: String?,
  val video_cover: String?,
  val video_duration: Int?
) {
  /**
   * Prefers the video cover and falls back to the avatar.
   */
  fun getVideoCoverOrAvatar(): String? {
    return video_cover ?: avatar
  }

  // Video items show their length in minutes, others the number of sets left
  val durationOrRemainCount: String
    get() = video_duration?.let {
      "${(it.toFloat() / 60f).formatNumber()}min"
    } ?: "还剩${target_repeats - done_repeats}组"

  /**
   * True for video items, or for partly done items still short of their target.
   */
  val showRemainCount: Boolean
    get() = isVideoFollowUp || (!finished && done_repeats > 0)

  val subTitle: String
    get() = if (isVideoFollowUp) "视频跟练" else "${target_repeats}组 ｜ $category_name"
  val isVideoFollowUp: Boolean
    get() = video_cover != null

  fun isRest(): Boolean {
    return drill_id == "rest_2007"
  }

  /**
   * Rest items always count as finished, and others count once done repeats reach the target.
   */
  val finished: Boolean
    get() = isRest() || done_repeats >= target_repeats
}
