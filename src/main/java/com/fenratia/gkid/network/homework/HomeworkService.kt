/*
 * Declares Retrofit suspend endpoints for school messages, homework updates and AI cheat data,
 * with each reply wrapped in BaseResponse.
 */
package com.fenratia.gkid.network.homework

import com.fenratia.gkid.network.base.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeworkService {
    @GET("api/school/message")
    suspend fun getSchoolMessages(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<List<SchoolNotification>>

    /**
     * Sends the map as the request body, and the reply carries no data.
     */
    @POST("api/homework/update_master")
    suspend fun updateHomeworkSpecial(@Body body: Map<String, String>): BaseResponse<Unit>

    @GET("api2/ai_cheat/cheat_penalty")
    suspend fun getCheatPenalty(@Query("release_id") releaseId: Int): BaseResponse<CheatPenaltyRsp>

    /**
     * The releaseId defaults to null, and Retrofit leaves a null query parameter out of the URL.
     */
    @GET("api2/ai_cheat/cheat_homeworks")
    suspend fun getMiteRex(@Query("release_id") releaseId: Int? = null): BaseResponse<MiteRexRsp>
}
