/*
 * Retrofit interface with five GET endpoints that take no parameters. Each suspend call must run
 * inside a coroutine and decodes its JSON body into a BaseResponse wrapping one model class.
 */
package com.fenratia.gkid.network.other

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.GET

interface OtherService {

    @GET("api2/desktop/continue")
    suspend fun getKeepSignInfo(): BaseResponse<KeepSignInfo>

    @GET("api2/ai_pure/android_abtest")
    suspend fun getModelConfig(): BaseResponse<ModelConfig>

    @GET("api2/desktop/day_sport_target")
    suspend fun getSportTargetInfo(): BaseResponse<SportTargetInfo>

    @GET("api2/parent_control/get_config")
    suspend fun getParentShootAdConfig(): BaseResponse<ParentShootAdConfig>

    @GET("api2/living_room_sport/resource")
    suspend fun getLivingRoomResource(): BaseResponse<LivingRoomResource>

}
