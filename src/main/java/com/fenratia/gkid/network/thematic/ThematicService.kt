/*
 * Retrofit endpoints for fitness plans: listing and detail lookup, starting a plan, daily courses,
 * abandoning, and reading an instance's progress or history. Every call is a suspend function, so
 * it must run inside a coroutine, and each result comes wrapped in BaseResponse.
 */
package com.fenratia.gkid.network.thematic

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ThematicService {

    @GET("api/fit_plan/detail")
    suspend fun getThematicDetail(
            @Query("plan_id") planId: String
    ): BaseResponse<ThematicDetail>

    @GET("api/fit_plan/list")
    suspend fun getThematicList(): BaseResponse<List<Thematic>>


    /**
     * Needs the plan id, the instance id returned by startThematic and the day position.
     */
    @GET("api/fit_plan/daily_course")
    suspend fun getThematicDailyCourse(@Query("plan_id") planId: String, @Query("day_pos") dayPos: Int, @Query("plan_inst_id") planInstId: String): BaseResponse<List<ThematicCourseDetail>>

    @POST("api/fit_plan/start")
    suspend fun startThematic(@Body planId: ThematicPlanId): BaseResponse<ThematicPlanInstId>

    @POST("api/fit_plan/abandon")
    suspend fun giveUpThematic(@Body reason: ThematicPlanGiveUpReason): BaseResponse<Unit>

    @GET("api/fit_plan/inst_info")
    suspend fun getThematicPlanInstInfo(@Query("plan_inst_id") instId: String, @Query("type") type: String): BaseResponse<ThematicPlanInst>

    @GET("api/fit_plan/inst_list")
    suspend fun getThematicPlanInstList(): BaseResponse<List<ThematicPlanRecord>>
}
