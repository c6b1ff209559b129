/*
 * Retrofit interface for arena features: detail, enrollment, server lookup, match-time config and
 * custom competitions. Each call suspends and returns its payload inside BaseResponse. The create,
 * offline and leave calls share the CustomCompetitionBasic type, so a caller can pass the value
 * returned by create straight into the later calls.
 */
package com.fenratia.gkid.network.arena

import com.fenratia.gkid.network.base.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ArenaService {

    /**
     * No leading slash, so this path resolves relative to the base URL's path, unlike the paths
     * that begin with a slash.
     */
    @GET("api/super_game/dance/detail")
    suspend fun danceDetail(): BaseResponse<ArenaDanceDetail>

    @GET("/api/super_game/enroll_status")
    suspend fun getEnrollStatus(
        @Query(value = "scope") scope: String,
        @Query(value = "game_pub_id") gamePubId: String
    ): BaseResponse<ArenaEnrollStatus>

    /**
     * Looks up a server by drill_id and game_type. It yields the same ArenaRoomServerRsp.Data
     * shape as arenaServerMulti, so both can feed the same room-service calls.
     */
    @GET("/api/super_game/real_time/server")
    suspend fun arenaServer(@Query("drill_id") drillId: String,@Query("game_type") gameType:String
    ): BaseResponse<ArenaRoomServerRsp.Data>

    /**
     * Variant keyed only by game_config_id.
     */
    @GET("/api/super_game/real_time/server_multi")
    suspend fun arenaServerMulti(
        @Query("game_config_id") gameConfigId: String
    ): BaseResponse<ArenaRoomServerRsp.Data>

    /**
     * The key query is fixed inside the URL, so this call always fetches the same configuration
     * entry.
     */
    @GET("api/app_resource/get_kv_conf?key=super_game_match_time")
    suspend fun getArenaConfig(): BaseResponse<ArenaConfig>

    /**
     * Returns Unit, so enrollment success can be read only from the BaseResponse wrapper.
     */
    @POST("/api/super_game/enroll")
    suspend fun enroll(
        @Body enrollRequest: EnrollRequest
    ): BaseResponse<Unit>

    /**
     * 创建对战
     */
    @POST("/api/custom_competition/create")
    suspend fun createCompetition(
        @Body customCompetitionBean: CustomCompetitionBean
    ): BaseResponse<CustomCompetitionBasic>

    /**
     * 销毁对战
     */
    @POST("/api/custom_competition/offline")
    suspend fun closeCompetition(
        @Body customCompetitionBasic: CustomCompetitionBasic
    ): BaseResponse<CustomCompetitionBasic>

    /**
     * 退出对战
     */
    @POST("/api/custom_competition/leave")
    suspend fun exitCompetition(
        @Body customCompetitionBasic: CustomCompetitionBasic
    ): BaseResponse<CustomCompetitionBasic>

    /**
     * 自建赛详情
     */
    @GET("/api/custom_competition/detail")
    suspend fun compDetail(
        @Query("competition_id") competitionId: String
    ): BaseResponse<CustomCompDetailBean>

    /**
     * 自建赛 加入房间请求
     */
    @POST("/api/custom_competition/join")
    suspend fun joinCustomCompetition(
        @Body customCompetitionBasic: CustomCompetitionBasic
    ): BaseResponse<Any>

    /**
     * 校验邀请码
     */
    @GET("/api/custom_competition/enter_key_checking")
    suspend fun checkEnterKey(@Query("enter_key") enterKey: String): BaseResponse<CheckEnterKey>

    /**
     * 获取动作类型
     */
    @GET("/api/custom_competition/drills_cate")
    suspend fun getDrillCate(): BaseResponse<DrillCateRsp.Data>
}
