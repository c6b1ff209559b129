/*
 * Declares the Retrofit room endpoints, each returning an RxJava Observable and each taking a
 * g_server query parameter; the update, calibration and ending calls also send a request body.
 */
package com.fenratia.gkid.network.room

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoomService {

    /**
     * Nothing is sent until the returned Observable is subscribed to.
     */
    @GET("api/room/status")
    fun roomStatus(@Query("g_server")g_server:String): Observable<RoomStatusRsp>

    @POST("api/room/start_game")
    fun gameStart(@Query("g_server")g_server:String):Observable<GameStartRsp>

    @POST("api/room/ending_game")
    fun gameEnd(@Query("g_server") g_server:String,@Body req:GameEndReq):Observable<GameEndRsp>

    @POST("api/room/do_calibration")
    fun alignSuccess(@Query("g_server") g_server:String,@Body req:AlignSuccessReq):Observable<AlignSuccessRsp>

    @POST("api/room/update_score")
    fun gameUpdate(@Query("g_server") g_server:String,@Body req:GameUpdateReq):Observable<GameUpdateRsp>
}
