/*
 * Wraps the teacher-manager Retrofit service so callers get wake-up results or null rather than
 * exceptions. The client and service are both built lazily on first use.
 */
package com.fenratia.gkid.network.teacher

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.Retrofit

object TeacherManagerRepo {
    val retrofit: Retrofit by lazy {
        NetworkApi.getInstance().createRetrofit(NetworkApi.getInstance().teachManagerHost)
    }
    /**
     * Created from retrofit on first access, so the host is read only then.
     */
    val service: TeacherManagerService by lazy { retrofit.create(TeacherManagerService::class.java) }

    suspend fun getWakeupVerify(
        deviceId: String?,
        deviceName: String?,
        deviceModel: String?
    ): WakeupVerifyRsp? {
        // Returns only the data payload and drops the response envelope; any thrown failure
        // becomes null.
        return runCatching { service.getWakeupVerify(deviceId, deviceName, deviceModel).data }
            .getOrNull()
    }

    suspend fun postWakeupStart(req: WakeupStartReq?): BaseResponse<Unit>? {
        // Keeps the whole envelope for callers to inspect; failures still yield null.
        return runCatching { service.postWakeupStart(req) }
            .getOrNull()
    }
}
