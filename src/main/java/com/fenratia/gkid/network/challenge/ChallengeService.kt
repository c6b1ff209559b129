/*
 * Retrofit suspend endpoints for challenge and game-lobby data: a record's in-progress match,
 * teammates' best records for a drill, the lobby address, lobby settings and PK drills, each
 * wrapped in BaseResponse.
 */
package com.fenratia.gkid.network.challenge

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.home.SmallSortDrillBean
import com.fenratia.gkid.network.user.ChallengeDataRsp
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit resolves relative paths against the base URL, but the leading slash on the team_members
 * path makes it resolve from the host root.
 */
interface ChallengeService {
    /**
     * 获取 challenge 进行中的 match
     */
    @GET("api/user/challenge/challenging_info")
    suspend fun getChallengeInfo(
        @Query("record_id") recordID: String
    ): BaseResponse<ChallengeDataRsp.DataBean>

    /**
     * 获取可 參加 challenge 的成员列表
     */
    @GET("/api/challenge/team_members/best_records")
    suspend fun getChallengedTeammates(
        @Query("drill_id") drillID: String
    ): BaseResponse<List<Teammate>>

    /**
     * 获取服务器地址
     */
    @GET("apollo/api/lobby_address")
    suspend fun getLobbyAddress(
    ): BaseResponse<LobbyAddress>

    /**
     * 获取游戏大厅设置
     */
    @GET("api/happy_drills/settings")
    suspend fun getGameLobbySetting(
    ): BaseResponse<GameSetting>

    /**
     * 获取游戏 drill 列表
     */
    @GET("api/happy_drills/pk_drills")
    suspend fun getGameDrillList(
    ): BaseResponse<List<SmallSortDrillBean>>
}
