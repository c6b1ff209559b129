/*
 * Holds one drill's details as a data class; complete_num, train_item_status and isDayComplete are
 * var, so progress can change after construction, and isDayComplete starts false unless given.
 */
package com.fenratia.gkid.network.plan

data class TrainingDrillDetailInfo(
    val drill_id: String,
    val drill_desc: String,
    val repeat_num: Int,
    var complete_num: Int,
    val train_item_id: String,
    var train_item_status: String,
    val picture: String,
    val metric_type: String,
    val orientation: String,
    val playing_type: String,
    val available_state: String,
    val drill_difficulty: String,
    val duration_seconds: Int,
    var isDayComplete: Boolean = false
) {
    /**
     * These constants are read through the class name, such as
     * TrainingDrillDetailInfo.NO_DRILL_CONTENT, without needing an instance.
     */
    companion object {
        const val NO_DRILL_CONTENT = "have_no_drill"
        const val EXP_SCORE_CONTENT = "exp_score_drill"
    }
}
