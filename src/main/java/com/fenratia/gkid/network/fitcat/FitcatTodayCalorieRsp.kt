/*
 * Holds a response made of a code, a message and a nested record of cat stats and today's calorie
 * totals.
 */
package com.fenratia.gkid.network.fitcat

/**
 * Every property here and in Data is a nullable var that defaults to null, so any field may be
 * unset.
 */
data class FitcatTodayCalorieRsp
	(
		var code: Int? = null,
		var data: Data? = null,
		var msg: String? = null
)
{data class Data
(
		var fit_cat_atk: Int? = null,
		var fit_cat_exp: Int? = null,
		var fit_cat_exp_max: Int? = null,
		var fit_cat_health: Int? = null,
		var fit_cat_level: Int? = null,
		var fit_cat_temper: Int? = null,
		var last_train_time: String? = null,
		var today_calorie: Int? = null,
		var today_remain_calorie: Int? = null,
		var user_id: String? = null
)}
