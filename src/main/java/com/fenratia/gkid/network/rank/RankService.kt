/*
 * Declares Retrofit suspend endpoints for the rank list, the ladder or school rank categories and
 * the blacklist status, so each call must run inside a coroutine.
 */
package com.fenratia.gkid.network.rank

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.gsport.CZRankingRsp
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * getRankList returns CZRankingRsp directly and filters by ranking type, duration unit, school,
 * class and authority, while the other two endpoints wrap their data in BaseResponse.
 */
interface RankService {
    //排行榜列表
    @GET("api/drill/rank")
    suspend fun getRankList(@Query("ranking_type") rankingType: String,
                            @Query("duration_unit") durationUnit: String,
                            @Query("school_id") schoolId: Int,
                            @Query("class_id") classId: Int,
                            @Query("rank_authority") rankAuthority: String): CZRankingRsp

    //天梯排行/学校排行 类别
    @GET("api/user/my_class/rank_categories")
    suspend fun getLadderRankCategory(): BaseResponse<LadderRankCategories>

    //小黑屋状态
    @GET("api/user/blacklist_status")
    suspend fun getBlackHouseStatus(): BaseResponse<CZRankingRsp.BlacklistStatusBean>
}
