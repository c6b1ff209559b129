/*
 * Declares the Retrofit endpoints for daily tasks and chapter-based main-line tasks, and each one
 * wraps its payload in a BaseResponse. Every task action sends the same TaskReq body holding a
 * task id. Main-line content is fetched by chapter number, and history is paged through the
 * page_no and page_size query parameters.
 */
package com.fenratia.gkid.network.master

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * All methods suspend, so they must be called from a coroutine. Where the payload type is Unit,
 * only the BaseResponse wrapper itself carries information.
 */
interface MasterService {

    /**
     * 提交任务
     */
    @POST("api/sport_master/submit_daily_task")
    suspend fun submitDailyTask(@Body taskReq: TaskReq): BaseResponse<SubmitResult>

    /**
     * 完成任务
     */
    @POST("api/sport_master/complete_daily_task")
    suspend fun completeDailyTask(@Body taskReq: TaskReq): BaseResponse<Unit>

    /**
     * 每日任务
     */
    @GET("api/sport_master/user_daily_task")
    suspend fun dailyTask(): BaseResponse<DailyTasks>

    /**
     * 主线任务历史记录
     */
    @GET("api/sport_master/user_main_task_history")
    suspend fun getHistory(@Query("page_no") pageNo: Int, @Query("page_size") pageSize: Int): BaseResponse<List<MainTaskHistoryItem>>

    /**
     * 主线任务
     */
    @GET("api/sport_master/user_main_line")
    suspend fun getMainLine(@Query("chapter_no") chapterNo: Int): BaseResponse<ChapterBean>

    /**
     * 用户运动力信息
     */
    @GET("api/sport_master/user_level")
    suspend fun getUserLevel(): BaseResponse<UserLevel>

    /**
     * 领取章节任务
     */
    @POST("api/sport_master/main_line/receive_task")
    suspend fun receiveMainTask(@Body chapterReq: ChapterReq): BaseResponse<Unit>

    /**
     * 完成主线任务
     */
    @POST("api/sport_master/main_line/complete_task")
    suspend fun completeMainTask(@Body taskReq: TaskReq): BaseResponse<Unit>

    /**
     * 提交主线任务
     */
    @POST("api/sport_master/main_line/submit_task")
    suspend fun submitMainTask(@Body taskReq: TaskReq): BaseResponse<SubmitResult>
}
