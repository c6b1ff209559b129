/*
 * Groups one day's plan lists, merging them in initData into mixed_plan with one trailing marker
 * item; dateToToday orders the stored date against today.
 */
package com.fenratia.gkid.network.plans

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class DayDetailPlan(
    val custom_recommend_plan: List<CustomRecommendPlan>?,
    val fit_plan: List<FitPlan>?,
    val live_appointment: List<LiveAppointment>?,
    var mixed_plan: MutableList<Any>,
    var date:  String?
){
    /**
     * Returns the string compareTo result: negative if date is earlier than today, positive if
     * later, and 0 when equal or date is null.
     */
    public fun dateToToday(): Int {
        return if (date != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val todayDate = format.format(Date(currentTimeMillis))
            // String order matches day order only if date is also zero-padded yyyy-MM-dd.
            date!!.compareTo(todayDate)
        } else
            0
    }
    public fun initData(plansCalendar: PlansCalendar): DayDetailPlan {
        date = plansCalendar.date
        // A fresh list is assigned, so calling initData again does not duplicate entries.
        mixed_plan = mutableListOf()
        custom_recommend_plan?.let {
            mixed_plan.addAll(it)
        }
        fit_plan?.let {
            mixed_plan.addAll(it)
        }
        live_appointment?.let {
            mixed_plan.addAll(it)
        }
        // The list always ends with exactly one marker: AddPlan after real entries, otherwise the
        // status picks the rest or none variant.
        if(mixed_plan.isEmpty()){
            if(plansCalendar.status=="rest_day"){
                mixed_plan.add(AddPlanWhenRest())
            }else{
                mixed_plan.add(AddPlanWhenNone())
            }
        }else{
            mixed_plan.add(AddPlan())
        }
        return this
    }
}
