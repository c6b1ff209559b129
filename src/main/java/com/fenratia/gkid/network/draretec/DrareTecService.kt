/*
 * Declares the online match endpoints as a Retrofit interface whose suspend methods must be called
 * from a coroutine. Every endpoint except enroll is a GET keyed by the match_id query parameter,
 * and each reply is wrapped in BaseResponse with a nullable payload.
 */
package com.fenratia.gkid.network.draretec

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.gsport.RecordBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DrareTecService {

    @GET("api/online_match/match_info")
    suspend fun matchInfo(@Query("match_id")matchId: String): BaseResponse<List<MatchInfo>?>

    /**
     * Paging goes in the page_no and page_size query parameters alongside match_id.
     */
    @GET("api/online_match/my_match_record")
    suspend fun myMatchRecord(@Query("match_id")matchId: String,
                              @Query("page_no")pageNo: Int,
                              @Query("page_size")pageSize: Int): BaseResponse<List<RecordBean>?>

    @GET("api/online_match/my_result")
    suspend fun myResult(@Query("match_id")matchId: String): BaseResponse<MyResult?>

    @POST("api/online_match/enroll")
    suspend fun enroll(@Body matchReq: MatchReq): BaseResponse<EnrollResult?>

    @GET("api/online_match/group")
    suspend fun groupInfo(@Query("match_id")matchId: String): BaseResponse<EnrollGroupInfo?>

    @GET("api/online_match/award_status")
    suspend fun getAwardStatus(@Query("match_id")matchId: String): BaseResponse<AwardStatusBean?>
}
