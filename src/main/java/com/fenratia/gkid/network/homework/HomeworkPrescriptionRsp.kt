/*
 * Models a response that carries a list of exercise prescriptions, each holding rewards, timing,
 * status and a list of items that each point to one drill definition. Every field is nullable, so
 * each level has to be null-checked when read.
 */
package com.fenratia.gkid.network.homework

import com.fenratia.gkid.network.mall.BaseRsp

/**
 * 家庭动作处方
 */
data class HomeworkPrescriptionRsp(
    val data: Data?
): BaseRsp() {
    /**
     * Both data and exercise_prescriptions can be null, so reaching any prescription takes two
     * null checks.
     */
    data class Data(
        val exercise_prescriptions: List<ExercisePrescription>?
    )

    /**
     * Times, duration and status stay raw strings here; nothing in this class parses them.
     */
    data class ExercisePrescription(
        val can_do_status: String?,
        val desc_h5: String?,
        val description: String?,
        val drill_equipments: List<String>?,
        val duration: String?,
        val exp_rewards: Int?,
        val exp_rewards_percent: Int?,
        val expire_time: String?,
        val frequency: String?,
        val gold_coin_rewards: Int?,
        val intensity: String?,
        val prescription_id: String?,
        val rx_items: List<RxItem>?,
        val score_grade_alpha: String?,
        val start_time: String?,
        val status: String?
    )

    /**
     * Only play repeats and status are var, so they can change after construction; because they
     * are constructor properties, changing them also changes equals and hashCode.
     */
    data class RxItem(
        val cheating_flag: Boolean?,
        val current_user_best_scores: Int?,
        var current_user_play_repeats: Int?,
        val gold_coin_rewards: Int?,
        val item_id: Int?,
        val rx_proto: RxProto?,
        var status: String?
    )

    /**
     * Picture and category default to null, so an RxProto can be built without them and filled in
     * later.
     */
    data class RxProto(
        val brief_name: String?,
        val drill_id: String?,
        val drill_name: String?,
        val drill_stage: String?,
        val each_group_count: Int?,
        val play_mode: String?,
        val playing_type: String?,
        val repeats: Int?,
        val rx_desc: String?,
        var picture: String? = null,
        var category: String? = null
    )
}
