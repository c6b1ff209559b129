/*
 * Declares Retrofit suspend endpoints for institution lookup and listing, coach membership,
 * training lists and details, role-scoped messages, and exam entry, detail and home data. Each
 * call returns a BaseResponse around a typed payload, and calls typed Unit carry nothing beyond
 * that wrapper. Query parameters are sent under the names given in the annotations, while @Body
 * objects are serialized by whatever converter the Retrofit instance uses.
 */
package com.fenratia.gkid.network.institution

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.home.BaseDrill
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InstitutionService {

    @GET("/tr/api/institution/info")
    suspend fun getInstitutionInfo(@Query("credit_code") code: String): BaseResponse<InstitutionResult>

    /**
     * Retrofit resolves a path without a leading slash against the base URL's path, but a path
     * with one against the host root. The two styles used here therefore reach the same prefix
     * only when the base URL has no path segment.
     */
    @GET("tr/api/institution/list")
    suspend fun getInstitutions(): BaseResponse<Institutions>

    @GET("/tr/api/my/coach_info_v2")
    suspend fun getMyCoachInfo(@Query("institution_uuid") institutionId: String): BaseResponse<CoachesInstitutionInfo>

    @GET("tr/api/my/all_instit_coach_info")
    suspend fun getAllCoaches(): BaseResponse<MyCoaches>

    @POST("/tr/api/institution/user_add_coach_v2")
    suspend fun addCoach(@Body code: CoachCode): BaseResponse<JoinResult>

    @POST("/tr/api/institution/leave_coach")
    suspend fun leaveCoach(@Body code: CoachCode): BaseResponse<Unit>

    @POST("/tr/api/institution/leave_institution")
    suspend fun leaveInstitution(@Body code: InstitutionId): BaseResponse<Unit>

    @GET("/tr/api/institution/coach_info")
    suspend fun getCoachInstitutionInfo(@Query("coach_code") coachCode: String): BaseResponse<CoachInstitutionInfo>

    @GET("/tr/api/training/list")
    suspend fun getTrainingList(@Query("institution_uuid") institutionUuid: String): BaseResponse<TrainingList>

    @GET("/tr/api/training/detail")
    suspend fun getTrainingDetail(@Query("training_uuid") trainingUuid: String): BaseResponse<TrainingDetail>

    @GET("/tr/api/training/status")
    suspend fun getTrainingStatus(): BaseResponse<TrainingStatus>

    /**
     * The same role string selects the mailbox here and in getUnreadCount, and readMessages sends
     * it wrapped in Role. page_no and page_size are sent exactly as given.
     */
    @GET("tr/api/msg/list")
    suspend fun getCoachMessageList(
        @Query("role") role: String,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<CoachMessageList>

    @GET("tr/api/msg/unread_count")
    suspend fun getUnreadCount(@Query("role") role: String): BaseResponse<InstitutionUnReadCount>

    /**
     * Answers with an InstitutionUnReadCount, so the new count comes back with the reply instead
     * of needing a separate getUnreadCount call.
     */
    @POST("tr/api/msg/read_all")
    suspend fun readMessages(@Body role: Role): BaseResponse<InstitutionUnReadCount>

    @GET("tr/api/training/share_info")
    suspend fun getShareInfo(@Query("training_uuid") trainingUuid: String): BaseResponse<TrainingShareInfo>

    @GET("tr/api/training/video_drill_intro")
    suspend fun getVideoDrillIntro(@Query("item_id") itemId: String): BaseResponse<BaseDrill>

    /**
     * 获取机构空间测试状态
     */
    @GET("tr/api/exam/entrance")
    suspend fun getEvaluateEntranceInfo(@Query("institution_id") institutionId: String): BaseResponse<EvaluateEntranceInfo>

    /**
     * 上传空间测试基保信息
     */
    @POST("tr/api/exam/update_user_info")
    suspend fun updateUserInfo(@Body userInfo: UserInfo): BaseResponse<Unit>

    /**
     * 获取机构空间测试测试题详情
     */
    @GET("tr/api/exam/detail")
    suspend fun getEvaluateDetail(
        @Query("exam_id") examId: String,
        @Query("exam_record_id") examRecordId: String,
        @Query("institution_id") institutionId: String
    ): BaseResponse<InstitutionEvaluateDetail>

    /**
     * 获取机构空间测试主页数据
     */
    @GET("tr/api/exam/homepage")
    suspend fun getEvaluateHomeData(@Query("institution_id") institutionId: String): BaseResponse<EvaluateHomeData>
}
