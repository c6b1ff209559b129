/*
 * Declares Retrofit suspend endpoints for calendar sport targets. Three list calls send start_day
 * and end_day as GET query parameters, while the rope-jump list sends the same range as a
 * TargetListReq POST body. Every call wraps its result in BaseResponse, and setDaySportTarget
 * returns BaseResponse<Unit>, so only the response envelope matters there.
 */
package com.fenratia.gkid.network.calendar

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Only getDaySportTargetInfo sends Cache-Control: public, max-age=300. That header lets an HTTP
 * cache, where one is set up, answer with a stored response up to 300 seconds old.
 */
interface TargetService {
    /** 获取所有运动的目标数据（日历） */
    @GET("api/user/day_sport_target_info_list")
    suspend fun getTargetList(
        @Query("start_day") start_day: String,
        @Query("end_day") end_day: String
    ): BaseResponse<TargetList>


    /** 获取跑步的运动的目标数据（日历） */
    @GET("api/user/day_run_target_info_list")
    suspend fun getRunTargetList(
        @Query("start_day") start_day: String,
        @Query("end_day") end_day: String
    ): BaseResponse<RunTargetList>

    /** 获取室外跑步的运动的目标数据（日历） */
    @GET("api/user/day_run_outdoor_target_info_list")
    suspend fun getRunOutsideTargetList(
        @Query("start_day") start_day: String,
        @Query("end_day") end_day: String
    ): BaseResponse<RunOutsideTargetList>

    /** 获取跳绳的运动的目标数据（日历） */
    @POST("api/user/day_jump_target_info_list")
    suspend fun getRopeTargetList(@Body req: TargetListReq): BaseResponse<RopeTargetList>

    /** 获取一天的目标数据（日历） */
    @GET("api/user/day_sport_target_info")
    @Headers("Cache-Control: public, max-age=300")
    suspend fun getDaySportTargetInfo(): BaseResponse<DaySportTargetInfo>

    /** 获取整天的运动目标 */
    @GET("api/user/day_sport_target")
    suspend fun getDaySportTarget(): BaseResponse<DaySportTarget>

    /** 设置一天的目标 */
    @POST("api/user/set_day_sport_target")
    suspend fun setDaySportTarget(@Body req: DaySportTargetReq): BaseResponse<Unit>
}
