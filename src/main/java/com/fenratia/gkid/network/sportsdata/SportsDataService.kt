/*
 * Declares the Retrofit suspend calls for exercise statistics, each returning its payload wrapped
 * in BaseResponse. Every call sends a Cache-Control header marking the response cacheable for 600
 * seconds. Period and category values travel as URL query parameters.
 */
package com.fenratia.gkid.network.sportsdata

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SportsDataService {

    /**
     * 分时期运动数据统计汇总
     * @param period 时期周期
     * @param category 数据类别
     */
    @Headers("Cache-Control: public, max-age=600")
    @GET("api2/user/drill_record/stat/period_stats")
    suspend fun getPeriodStats(
        @Query("period") period: String,
        @Query("category") category: String
    ): BaseResponse<PeriodStats>

    /**
     * 每日运动数据统计汇总
     */
    @Headers("Cache-Control: public, max-age=600")
    @GET("api2/user/drill_record/stat/daily_summary")
    suspend fun getDailySummary(): BaseResponse<DailySummary>

    /**
     * 获取用户累计的运动数据
     */
    @Headers("Cache-Control: public, max-age=600")
    @GET("api2/user/drill_record/stat/all_summary")
    suspend fun getAllSummary(): BaseResponse<AllSummary>


    /**
     * Fetches combined stats for one category, whose items reuse PeriodStats.Item.
     */
    @Headers("Cache-Control: public, max-age=600")
    @GET("api2/user/drill_record/stat/unified_summary")
    suspend fun getUnifiedSummary(
        @Query("category") category: String
    ): BaseResponse<UnifiedSummary>

}
