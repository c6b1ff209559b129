/*
 * Retrofit suspend endpoints fetching match info and competition banner data, each wrapped in
 * BaseResponse.
 */
package com.fenratia.gkid.network.home

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.GET

interface MatchService {

    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @GET("api/activity_page/activity_info")
    suspend fun getAllMatch(): BaseResponse<MatchInfo>

    @GET("api/activity_page/competition_banner")
    suspend fun getCompetitionBanner(): BaseResponse<CompetitionBannerBean>
}
