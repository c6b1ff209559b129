/*
 * Retrofit suspend endpoints for the physical fitness test, each wrapping its result in
 * BaseResponse: fetching user skeletal info, calling basic_sign, and posting skeletal ratios.
 */
package com.fenratia.gkid.network.fitness

import com.fenratia.gkid.network.base.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FitnessService {

    @GET("api2/physical_fitness_test/user_info")
    suspend fun getUserSkeletalInfo(): BaseResponse<UserSkeletalInfo>

    @POST("api2/physical_fitness_test/basic_sign")
    suspend fun basicSign(@Body req: BasicSignReq): BaseResponse<BasicSignRsp>

    /**
     * The Unit payload means callers get only the BaseResponse envelope back.
     */
    @POST("api2/physical_fitness_test/skeletal_info")
    suspend fun uploadSkeletalInfo(@Body info: SkeletalInfo): BaseResponse<Unit>
}
