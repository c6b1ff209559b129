/*
 * Retrofit interface for the fit cat endpoints, each call mapping to one relative API path. Most
 * methods are suspend functions that return a BaseResponse wrapper. The today-calorie call instead
 * returns an RxJava Observable of the unwrapped response, so callers subscribe to it rather than
 * await it.
 */
package com.fenratia.gkid.network.fitcat

import com.fenratia.gkid.network.base.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FitcatService{
    @GET("api/fit_cat/station_list_v2")
    suspend fun getFitcatStationList(@Query("category") category: String): BaseResponse<FitcatStationListRsp>

    @GET("api/fit_cat/training_adventure")
    suspend fun getTrainingAdventure(): BaseResponse<FitcatTrainingAdventureRsp>

    @GET("api/fit_cat/drill_list")
    suspend fun getFitcatDrillList(@Query("category") category: String): BaseResponse<FitcatDrillListRsp>

    /**
     * Entering and passing a station post the same StationReq body and return the same
     * FitCatStationInfo shape.
     */
    @POST("api/fit_cat/enter_station_v2")
    suspend fun getStationInfo(@Body req: StationReq): BaseResponse<FitCatStationInfo>

    @POST("api/fit_cat/pass_station_v2")
    suspend fun getPassStationInfo(@Body req: StationReq): BaseResponse<FitCatStationInfo>

    //返回自律猫的状态
    @GET("api/fit_cat/status")
    suspend fun getFitcatStatus(): BaseResponse<FitcatStatusRsp>

    /**
     * Unlike the other methods, this one is not a suspend function and has no BaseResponse
     * wrapper.
     */
    @GET("api/fit_cat/today_calorie")
    fun getFitcatTotayCalorie(): Observable<FitcatTodayCalorieRsp>
}
