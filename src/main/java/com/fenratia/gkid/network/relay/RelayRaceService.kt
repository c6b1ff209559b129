/*
 * Declares Retrofit suspend endpoints for a class relay race: reading race info and project
 * choices, confirming a project, giving up, submitting a result, watching or inviting users, and
 * paging through users, videos and records. Each call returns its payload wrapped in BaseResponse,
 * so callers must run them from a coroutine and unwrap the result.
 */
package com.fenratia.gkid.network.relay

import com.fenratia.gkid.network.base.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RelayRaceService {
    @GET("/api/user/my_class/relay_race/info")
    suspend fun getRelayRaceInfo(): BaseResponse<RelayRaceInfo>

    @GET("/api/user/my_class/relay_race/project_list")
    suspend fun getRelayRaceProjects(): BaseResponse<List<RelayRaceProject>>

    @POST("/api/user/my_class/relay_race/project")
    suspend fun confirmProject(@Body request: ProjectId): BaseResponse<Unit>

    /**
     * Giving up sends a RaceId body, while submit_result below sends a RecordId instead.
     */
    @POST("/api/user/my_class/relay_race/give_up_challenge")
    suspend fun giveUpChallenge(@Body request: RaceId): BaseResponse<Unit>

    @POST("/api/user/my_class/relay_race/submit_result")
    suspend fun submitResult(@Body request: RecordId): BaseResponse<Unit>

    @POST("/api/user/my_class/relay_race/watch_user")
    suspend fun watchUser(@Body request: WatchUserRequest): BaseResponse<Unit>

    @POST("/api/user/my_class/relay_race/relay_user")
    suspend fun inviteUser(@Body request: InviteRequest): BaseResponse<Unit>

    /**
     * race_id picks the race, and paging is driven by the page_no and page_size query values.
     */
    @GET("/api/user/my_class/relay_race/relay_user_list")
    suspend fun getUserList(
        @Query("race_id") raceId: String,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<List<User>>

    @GET("/api/user/my_class/relay_race/videos")
    suspend fun getRelayRaceVideos(
        @Query("race_id") raceId: String,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<List<Video>>

    /**
     * Unlike the user and video lists, the record list takes no race_id, only paging values.
     */
    @GET("/api/user/my_class/relay_race/record_list")
    suspend fun getRecordList(
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<List<RelayRaceRecord>>

    @GET("/api/user/my_class/relay_race/challenge_result")
    suspend fun getChallengeResult(
        @Query("record_id") recordId: String
    ): BaseResponse<RelayChallengeResult>
}
