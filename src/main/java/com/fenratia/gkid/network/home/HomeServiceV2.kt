/*
 * Declares Retrofit suspend calls for home-screen data, and each call wraps its payload in
 * BaseResponse. Two of the calls send a Cache-Control header, so an HTTP cache in the client can
 * reuse their replies for up to an hour.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.homework.OutSchoolSportRsp
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface HomeServiceV2 {

    @GET("api2/homework/extracurricular_stat")
    suspend fun getOutSchoolSportDetail(): BaseResponse<OutSchoolSportRsp>

    /**
     * max-age=3600 means one hour; each distinct v gives a separate URL and thus a separate cache
     * entry.
     */
    @GET("api/app2/home_page/config")
    @Headers("Cache-Control: public, max-age=3600")
    suspend fun getHomeConfig(@Query("v") v: String): BaseResponse<HomeConfig>

    /**
     * Each drillName is cached under its own URL, so intros for different drills never replace one
     * another.
     */
    @GET("api/course/drill_intro")
    @Headers("Cache-Control: public, max-age=3600")
    suspend fun getDrillIntro(@Query("drill_name") drillName: String): BaseResponse<BaseDrill>

    @GET("api2/common/location_config")
    suspend fun getLocationConfig(): BaseResponse<LocationConfigWrapper>

    @GET("api2/common/configs")
    suspend fun getCommonConfig(): BaseResponse<CommonConfig>

    @GET("api2/customer_system/config")
    suspend fun getToWXUrl(@Query("app_name") appName: String): BaseResponse<ToWXUrlBean>

    @GET("api2/jump_rope/count_video/judge")
    suspend fun shouldUploadCountVideo(): BaseResponse<UploadCountVideoRsp>
}
