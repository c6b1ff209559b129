/*
 * Declares suspend Retrofit endpoints for the honour wall, each wrapped in BaseResponse: two GETs
 * list candidate records and earlier applications, and two POSTs submit or withdraw one
 * application.
 */
package com.fenratia.gkid.network.hall

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.gsport.FameBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 荣誉墙相关接口。
 */
interface HallService {

    /** 候选记录 */
    @GET("api/hall_of_frame/candidate_records")
    suspend fun candidateRecords(): BaseResponse<List<CandidateRecord>>

    /** 上荣誉墙申请历史 */
    @GET("api/hall_of_frame/apply_history?v=2")
    suspend fun applyHistory(): BaseResponse<List<FameBean>>

    /**
     * The payload is typed Any?, so no shape is assumed for the body of the reply.
     */
    @POST("api/hall_of_frame/apply")
    suspend fun apply(@Body req: HallApplyReq): BaseResponse<Any?>

    @POST("api/hall_of_frame/apply_revoke")
    suspend fun revoke(@Body req: HallRevokeReq): BaseResponse<Any?>
}
