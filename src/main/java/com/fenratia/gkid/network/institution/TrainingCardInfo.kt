/*
 * Summarises one training card: image, title, id, done flag, and items done out of the total;
 * today_status may be null.
 */
package com.fenratia.gkid.network.institution

data class TrainingCardInfo(
    val avatar: String,
    val is_training_done: Boolean,
    val items_count: Int,
    val items_done_count: Int,
    val title: String,
    val training_uuid: String,
    val today_status: String?,
)
