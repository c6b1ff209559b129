/*
 * Builds TrainingHistoryInfo day records from a caller's day string and week day. One is a
 * placeholder for a day without planned drills, and one is copied from a TrainingWeekDetailItem;
 * both leave the other trailing values at zero or false.
 */
@file:JvmName("TrainingPlanDetailKt")

package com.fenratia.gkid.network.plan

fun createEmptyTrainHistory(dayStr: String, weekDay: Int): TrainingHistoryInfo {
    val drillList = ArrayList<TrainingDrillDetailInfo>()
    // A single marker drill with id "have_no_drill" keeps the list non-empty.
    drillList.add(TrainingDrillDetailInfo("have_no_drill", "", 0, 0, "", "", "", "", "", "", "", "", 0, false))
    // -1 sits where the plan-based record puts plan.cycle_number.
    return TrainingHistoryInfo(dayStr,"", weekDay, -1, 0, false, 0, drillList)
}

fun createTrainHistoryWithPlan(plan: TrainingWeekDetailItem, dayStr: String, weekDay: Int): TrainingHistoryInfo {
    val testList = ArrayList<TrainingDrillDetailInfo>().apply {
        // Copies drills in plan order, turning null text fields into empty strings and resetting
        // the fourth value and final flag.
        for(i in plan.drill_items) {
            add(TrainingDrillDetailInfo(i.drill_id,
                i.drill_desc,
                i.repeat_num,
                0,
                i.train_item_id?:"",
                i.train_item_status?:"",
                i.picture?:"",
                i.metric_type?:"",
                i.orientation?:"",
                i.playing_type?:"",
                i.available_state?:"",
                i.drill_difficulty?:"",
                i.duration_seconds,
                false
            ))
        }
    }
    return TrainingHistoryInfo(dayStr,"", weekDay, plan.cycle_number, 0,false, 0, testList)
}
