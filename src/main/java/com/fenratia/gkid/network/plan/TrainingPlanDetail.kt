/*
 * Holds one training plan's detail: its id, type, day counts, time strings, intro, week content
 * and a TrainingHistoryInfo entry for each item in days_completion.
 */
package com.fenratia.gkid.network.plan

import com.fenratia.gkid.network.gsport.PlanDailyRsp

data class TrainingPlanDetail(
    val plan_intro: PlanDailyRsp.DataBean.PlanIntroBean,
    val exist: Boolean,
    val plan_id: String,
    val plan_total_days: Int,
    val plan_pass_days: Int,
    val plan_type: String,
    val plan_content: TrainingPlanDetailContent,
    val current_time: String,
    val start_time: String,
    val end_time: String,
    val complete_day_num: Int,
    val days_completion: List<TrainingHistoryInfo>
)
