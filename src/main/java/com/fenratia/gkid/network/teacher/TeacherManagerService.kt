/*
 * Declares the voice wake-up endpoints: a GET that checks whether a device may use wake-up and a
 * POST that reports a start, both on one path.
 */
package com.fenratia.gkid.network.teacher

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TeacherManagerService {
    /**
     * Retrofit leaves null query arguments out of the URL.
     */
    @GET("api/voice-awaken/verify")
    suspend fun getWakeupVerify(
        @Query("device_id") deviceId: String?,
        @Query("device_name") deviceName: String?,
        @Query("device_model") deviceModel: String?
    ): BaseResponse<WakeupVerifyRsp>

    @POST("api/voice-awaken/verify")
    suspend fun postWakeupStart(
        @Body req: WakeupStartReq?
    ): BaseResponse<Unit>
}
