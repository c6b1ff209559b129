/*
 * Declares two Retrofit suspend endpoints, so calls must come from a coroutine; both results are
 * wrapped in BaseResponse.
 */
package com.fenratia.gkid.network.funsport

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.home.SmallSortDrillRspV4
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FunSportService {

    /**
     * fancyJumpLevel is sent under the tab_key query name.
     */
    @GET("api/home_page/recommend/small_sort_drills_v5")
    suspend fun getSmallSortDrills(@Query("tab_key") fancyJumpLevel: String,
                                   @Query("person_number") personNum: String): BaseResponse<SmallSortDrillRspV4.DataBean>


    /**
     * GameData goes as the request body; the response carries no typed data.
     */
    @POST("api2/fun_sports/upload_game_data")
    suspend fun uploadGameData(@Body gameData: GameData): BaseResponse<Unit>

}
