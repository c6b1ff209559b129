/*
 * Request content naming a home training, a week number and its weekdays.
 */
package com.fenratia.gkid.network.plan

data class RecommendCreatePlanContent(val home_training_id: String, val week_number: Int, val week_days: List<Int>)
