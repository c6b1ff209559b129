/*
 * Describes one challenge message: a user's record and metric count for a drill, the challenger's
 * and opponent's names, images and counts, and whether the challenge was taken and succeeded.
 * Unlike ChallengeInfo, no field has a default, so every value must be supplied when it is built;
 * only challenge_msg may be null.
 */
package com.fenratia.gkid.network.clazz

data class ClassChallengeDetail(
        val msg_id: String,
        val msg_time: String,
        val user_id: String,
        val nick_name: String,
        val head_img_url: String,
        val msg_type: String,
        val record_id: String,
        val drill_id: String,
        val drill_name: String,
        val drill_picture: String,
        val metric_unit: String,
        val metric_type: String,
        val display_metric_unit: String,
        val display_metric_base: Int,
        val owner_metric_count: Float,
        val playing_type: String,
        val challenge_user_id: String,
        val challenge_nick_name: String,
        val challenge_head_img_url: String,
        val challenge_metric_count: Float,
        val challenge_count: Int,
        val is_challenged: Boolean,
        val challenge_msg_id: String,
        val challenge_success: Boolean,
        val opponent_user_id: String,
        val opponent_nick_name: String,
        val opponent_metric_count: Float,
        val opponent_head_img_url: String,
        val challenge_msg: DetailInfo?
)
