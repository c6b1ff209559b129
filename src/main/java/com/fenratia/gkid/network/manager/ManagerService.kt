/*
 * Retrofit service for the terminal that declares suspend HTTP calls for presigned file uploads,
 * face-based student lookup, live match details, RTC room tokens and MQTT credentials. Every call
 * wraps its payload in BaseResponse, and each annotated argument becomes a query parameter or
 * request body. Because the calls suspend, they must be invoked from a coroutine.
 */
package com.fenratia.gkid.network.manager

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.user.ImageUploadSignRsp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations, so each relative path resolves
 * against the base URL of the Retrofit instance that creates it. The two presign calls share a
 * response type but hit different endpoints.
 */
interface ManagerService {

    // ==================== 扫脸相关 ====================

    @GET("api/class_league/terminal/file_upload_presign")
    suspend fun signFacePhoto(
        @Query("scene") scene: String,
        @Query("filename") filename: String
    ): BaseResponse<ImageUploadSignRsp.DataBean>

    /**
     * The whole request object is serialized as the POST body by the Retrofit instance's
     * converter.
     */
    @POST("api/class_league/terminal/participant/by_face_v2")
    suspend fun queryStudentByFace(@Body req: StudentFaceQueryReq): BaseResponse<StudentFaceListRsp>

    // ==================== 比赛直播相关 ====================

    /**
     * 获取比赛直播详情
     */
    @GET("api/class_league/match/live_detail")
    suspend fun getMatchLiveDetail(
        @Query("match_id") matchId: String
    ): BaseResponse<MatchLiveDetailRsp>

    /**
     * 获取 RTC 房间 Token
     */
    @GET("api/volc_rtc/token")
    suspend fun getRtcRoomToken(
        @Query("room_id") roomId: String
    ): BaseResponse<MatchLiveRtcRoom>

    // ==================== 比赛端 MQTT 相关 ====================

    /**
     * 获取 MQTT 凭证
     * GET api/class_league/mqtt/credentials
     */
    @GET("api/class_league/mqtt/credentials")
    suspend fun getMqttCredentials(
        @Query("topic_type") topicType: String,
        @Query("topic_biz_value") topicBizValue: String
    ): BaseResponse<MqttCredentialsRsp>

    // ==================== 比赛文件上传相关 ====================

    /**
     * 获取比赛文件上传凭证
     * GET api/async/common/file_upload_presign
     */
    @GET("api/async/common/file_upload_presign")
    suspend fun getCompetitionFileUploadPresign(
        @Query("scene") scene: String,
        @Query("filename") filename: String
    ): BaseResponse<ImageUploadSignRsp.DataBean>
}
