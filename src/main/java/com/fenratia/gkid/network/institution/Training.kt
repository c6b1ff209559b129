/*
 * Describes one training and derives display values: whether it is a video follow-up, which image
 * to show, a length or item-count label, and whether today's cycles began.
 */
package com.fenratia.gkid.network.institution

import kotlin.math.roundToInt

data class Training(
    val coach_name: String,
    val current_date_completed: Boolean,
    val training_info: TrainingInfo,
    val today_status: String,
    val today_play_cycles: Int,
    val video_cover: String?,
    val video_duration: Int?
) {
    val isVideoFollowUp: Boolean
        get() = video_cover != null

    val videoCoverOrAvatar: String?
        get() = video_cover ?: training_info.avatar

    /**
     * With a duration, it is divided by 60 and rounded, so 150 gives 2.5 and shows "3min";
     * otherwise the item count is shown.
     */
    val durationOrCount: String
        get() = video_duration?.run {
            "${(this / 60f).roundToInt()}min"
        } ?: "${training_info.items_count}个项目"

    val started: Boolean
        get() = today_play_cycles > 0
}
