/*
 * Declares the suspend HTTP endpoints for outdoor running and run lanes, meant to be bound through
 * a Retrofit instance. Outdoor image upload takes two calls, a sign request and then the image
 * request, and the record upload posts an untyped body and returns RecordRsp. The lane calls cover
 * listing, detail by lane_id, cancel and paged records by lane_id. Every response except the
 * record upload is wrapped in BaseResponse.
 */
package com.fenratia.gkid.network.run

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.gsport.RecordRsp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RunService {
    /**
     * 取得戶外跑步圖片上傳 Sign
     */
    @POST("api/user/running_outdoor_image_upload_sign")
    suspend fun getImageSign(@Body req: RunOutsideImageSignReq): BaseResponse<RunOutsideImageSign>

    /**
     * 上傳戶外跑步圖片
     */
    @POST("api/user/running_outdoor_image_upload")
    suspend fun uploadImage(@Body req: RunOutsideImageReq): BaseResponse<Any>

    /**
     * 上傳戶外跑步紀錄
     */
    @POST("api/user/drill_record_upload")
    suspend fun uploadRunOutsideRecord(@Body body: Any): RecordRsp

    /**
     * 取得跑道列表
     */
    @GET("api/run/lane/list")
    suspend fun runLaneList(): BaseResponse<List<RunLaneInfo>>

    /**
     * 查看某個跑道資訊
     *
     * @param laneId 跑道id
     */
    @GET("api/run/lane/detail")
    suspend fun runLaneDetail(@Query("lane_id") laneId: String): BaseResponse<RunLaneDetail>

    /**
     * 取消跑道
     */
    @POST("api/run/lane/cancel")
    suspend fun runLaneCancel(): BaseResponse<Any>

    /**
     * 取得跑道歷史紀錄
     *
     * @param laneId 跑道id
     */
    @GET("api/run/lane/records")
    suspend fun runLaneRecords(
        @Query("lane_id") laneId: String,
        @Query("page") page: Int,
    ): BaseResponse<List<RunLaneRecord>>
}
