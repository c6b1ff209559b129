/*
 * Retrofit interface whose suspend calls create plans and fetch plan details, category listings
 * and task configs. Each call returns its payload wrapped in BaseResponse. The three POST calls
 * send a request body and all answer with GeneratePlanResponse. The plan_id from that response can
 * then be passed as the plan_id query of getTrainingDetail.
 */
package com.fenratia.gkid.network.plan

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PlanService {

    @POST("/api/plan_daily/create_user_plan_v2")
    suspend fun generatePlan(@Body request: GeneratePlanRequest): BaseResponse<GeneratePlanResponse>

    @POST("/api/plan_daily/create_user_week_plan")
    suspend fun generatePlanNew(@Body request: GeneratePlanRequestNew): BaseResponse<GeneratePlanResponse>

    @POST("/api/plan_daily/create_recommend_week_plan")
    suspend fun createRecommend(@Body request: RecommendCreateReq): BaseResponse<GeneratePlanResponse>

    @GET("/api/plan_daily/week_detail")
    suspend fun getTrainingDetail(
        @Query("plan_id") planId: String
    ): BaseResponse<TrainingPlanDetail>

    @GET("/api/plan_daily/home_trainings_category_list")
    suspend fun getTrainingPlans(): BaseResponse<TrainingPlans>


    @GET("/api/plan_daily/task_config_v2")
    suspend fun getPlanTaskConfig(): BaseResponse<List<PlanTaskConfigItem>>

    /**
     * Returns the same PlanTaskConfigItem list type as getPlanTaskConfig, but from the user team
     * path.
     */
    @GET("api/user/team/task_config_v2")
    suspend fun getClubTaskConfig(): BaseResponse<List<PlanTaskConfigItem>>

}
