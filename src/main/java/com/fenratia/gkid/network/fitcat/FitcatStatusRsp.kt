/*
 * Holds fit-cat status values in one data class whose properties are all nullable and default to
 * null, with a nested TrainingPlan for plan details.
 */
package com.fenratia.gkid.network.fitcat

/**
 * Every parameter has a default, so a no-argument constructor exists; all sixteen properties are
 * var, and equals and copy cover each of them.
 */
data class FitcatStatusRsp (
    var fit_cat_atk: Int? =null,
    var fit_cat_coins: Int? =null,
    var fit_cat_exp: Int? =null,
    var fit_cat_exp_max: Int? =null,
    var fit_cat_health: Int? =null,
    var fit_cat_level: Int? =null,
    var fit_cat_temper: Int? =null,
    var fit_cat_local_temper: Int? =null,
    var last_train_time: String? =null,
    var origin_fit_cat_temper: Int? =null,
    var server_time: String? =null,
    var local_mills : Long? = null,
    var today_calorie: Int? = null,
    var today_remain_calorie: Int? = null,
    var training_plan: TrainingPlan? =null,
    var user_id: String? =null,
) {

    /**
     * Being nested rather than inner, it keeps no reference to an enclosing FitcatStatusRsp and
     * can be built on its own.
     */
    data class TrainingPlan (
        var display_name: String? =null,
        var done: Int? =null,
        var drill_id: String? =null,
        var finish: Int? =null,
        var plan: Int? =null,
        var plan_unit: String? =null
    )
}
