/*
 * Declares the plan page's Retrofit endpoints: a calendar keyed by string, a day's detail fetched
 * by posting a PlansCalendar, and an upgrade notice.
 */
package com.fenratia.gkid.network.plans

import com.fenratia.gkid.network.base.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PlansService {

    /**
     * The suspend calls need a coroutine, while getCurrentDayPlan returns an RxJava Observable
     * that sends no request until it is subscribed.
     */
    @GET("api/app2/plan_page/sport_master")
    suspend fun getSportMaster(): BaseResponse<SportMaster>?

    @GET("api/app2/plan_page/calendar")
    suspend fun getCalendar(): BaseResponse<Map<String, PlansCalendar>>?

    @POST("api/app2/plan_page/day_detail_plan")
    suspend fun getDayDetailPlan(@Body calendar: PlansCalendar): BaseResponse<DayDetailPlan>?

    @GET("api/plan_daily/home_trainings/upgrade_notice")
    suspend fun getPlanUpgradeNotice(): BaseResponse<PlanUpgradeNotice>?

    @GET("api/app2/plan_page/current_day_plan")
    fun getCurrentDayPlan(): Observable<BaseResponse<CurrentDayPlan>>?

}
