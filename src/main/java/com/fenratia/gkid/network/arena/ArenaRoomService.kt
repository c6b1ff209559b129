/*
 * Retrofit interface for the room lifecycle on a game server; every call takes the g_server value
 * as a query parameter. The enter, status, ready and ending calls each return the room state as
 * MatchRoomInfo, so callers can refresh from any of them.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.room.GameEndReq
import com.fenratia.gkid.network.room.RoomLoginReq
import com.fenratia.gkid.network.room.RoomLoginRsp

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ArenaRoomService {
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path; the
     * paths that begin with a slash resolve from the host root.
     */
    @POST("api/player/login")
    suspend fun login(
        @Query("g_server") gServer: String,
        @Body roomLoginReq: RoomLoginReq
    ): BaseResponse<RoomLoginRsp.Data>

    @POST("/api/room/enter")
    suspend fun enterRoom(@Query("g_server") gServer: String): BaseResponse<MatchRoomInfo>

    @GET("/api/room/status")
    suspend fun getRoomInfo(@Query("g_server") gServer: String): BaseResponse<MatchRoomInfo>

    @POST("/api/room/player_ready")
    suspend fun playerReady(@Query("g_server") gServer: String): BaseResponse<MatchRoomInfo>

    /**
     * Posts the GameEndReq body and returns the updated MatchRoomInfo.
     */
    @POST("/api/room/ending_game")
    suspend fun endingRoom(
        @Query("g_server") gServer: String,
        @Body gameEndReq: GameEndReq
    ): BaseResponse<MatchRoomInfo>

    /**
     * Unit payload, so the BaseResponse wrapper is the only result a caller can check.
     */
    @POST("/api/room/leave")
    suspend fun leaveRoom(@Query("g_server") gServer: String): BaseResponse<Unit>
}
