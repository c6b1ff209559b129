/*
 * Retrofit interface of suspend calls for live viewer info, AI fitness feedback upload, annual
 * reports, pose image upload, BGM recommendations, model resources and AR sticker configs. Each
 * method must be called from a coroutine and returns its payload wrapped in BaseResponse. Paths
 * beginning with a slash resolve from the host root, while paths without one resolve relative to
 * the base URL's path.
 */
package com.fenratia.gkid.network.gsport

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.bean.AnnualReportDataBack
import com.fenratia.gkid.network.bean.AnnualReportImgBack
import com.fenratia.gkid.network.bean.AnnualReportImgReq

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DrillService {
    /**
     * Looks up viewer info for the live course given by live_id.
     */
    @GET("/api/course_live/viewer_info")
    suspend fun getLiveViewerInfo(@Query("live_id") liveId: String): BaseResponse<LiveViewer>

    /**
     * AI识别上传
     */
    @POST("api/user/drill/ai_fitness_feedback")
    suspend fun pelveNexFeedback(@Body request: CourseFeedbackRequest): BaseResponse<Unit>

    /**
     * Fetches annual report data for the year passed as the year query parameter.
     */
    @GET("/api/user/annual/report")
    suspend fun getAnnualReport(@Query("year")
                                year: Int): BaseResponse<AnnualReportDataBack>

    /**
     * 用户上传动作图
     */
    @POST("/api/user/annual/upload_pose_img")
    suspend fun uploadPoseImg(@Body request: AnnualReportImgReq): BaseResponse<AnnualReportImgBack>

    /**
     * 获取训练BGM库
     */
    @POST("/api/bgm/recommend")
    suspend fun getRecommendBgm(@Body request: DrillBgmRequest): BaseResponse<DrillBgmResponse>


    /**
     * Posts the wanted model names and gets back a list of model resource entries.
     */
    @POST("api2/drill/models")
    suspend fun getModelResInfo(@Body request: DrillModelResReq):BaseResponse<List<DrillModelResRsp>>

    /**
     * 获取课程AR贴纸配置
     */
    @GET("api/course/drill_ar_sticker_config")
    suspend fun getGaltaRenConfig(@Query("drill_name")
                                   drillName: String): BaseResponse<GaltaRenConfigResponse>

    /**
     * 跑道模式AR贴纸配置
     */
    @GET("api/course/lane_ar_sticker_config")
    suspend fun getLaneGaltaRenConfig(): BaseResponse<GaltaRenConfigResponse>

    /**
     * 课程中下发动作对应的贴纸列表
     */
    @GET("api/course/drill_stickers")
    suspend fun getDrillStickers(@Query("drill_name")
                                 drillName: String,
                                 @Query("page_no")
                                 pageNo: Int,
                                 @Query("page_size")
                                 pageSize: Int): BaseResponse<List<GaltaRen>>
}
