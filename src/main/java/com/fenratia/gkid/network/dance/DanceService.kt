/*
 * Declares the dance page endpoints as Retrofit calls, each wrapping its payload in BaseResponse.
 * All of them are suspend functions except the publish request, which returns an RxJava
 * Observable.
 */
package com.fenratia.gkid.network.dance

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.relay.Video
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface DanceService {

    @GET("/api/dance_page/tags")
    suspend fun getDanceTags(): BaseResponse<DanceTag>

    @GET("/api/dance_page/excise_list")
    suspend fun getDanceSubGroups(): BaseResponse<DanceSubDrills>

    @GET("/api/dance_page/recommend_dances")
    @Headers("Cache-Control: public, max-age=180")
    suspend fun getDanceRecommendTop(): BaseResponse<DanceRecommendTop>

    @GET("/api/dance_page/recommend")
    suspend fun getDanceRecommend(): BaseResponse<DanceRecommend>

    @GET("/api/dance_page/drills")
    suspend fun getDancePage(@Query("tag_name") tagName: String): BaseResponse<DanceDrills>

    /**
     * This path has no leading slash, unlike most here, so Retrofit resolves it against the base
     * URL's path rather than the host root.
     */
    @GET("api/dance_page/talent_videos")
    suspend fun getTalentVideos(
        @Query("drill_id") drill_id: String,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<List<Video>>

    @POST("/api/dance_page/start_challenge")
    suspend fun startChallenge(@Body drillId: DrillId): BaseResponse<DanceChallenge>

    @POST("/api/dance_page/end_challenge")
    suspend fun endChallenge(@Body challengeId: ChallengeId): BaseResponse<Unit>

    @GET("/api/dance_page/challenge")
    suspend fun getChallengeDetail(@Query("challenge_id") challengeId: String): BaseResponse<DanceChallengeDetail>

    @POST("api/dance_page/video_publish_apply")
    fun toPublicVideo(@Body drillId: DrillId): Observable<BaseResponse<Unit>>
}
