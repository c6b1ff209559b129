/*
 * Retrofit suspend calls for school identity verification: fetch a school's verify method and
 * grade scope, submit a check, and ask whether the current student must verify.
 */
package com.fenratia.gkid.network.identify

import com.fenratia.gkid.network.base.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Only verifyCheck's path starts with a slash, so Retrofit resolves it from the host root rather
 * than appending it to the base URL path.
 */
interface IdentifyService {

    /**
     * 获取学校验证方式
     */
    @GET("api/school/verify_method")
    suspend fun verifyMethod(
        @Query("school_id") schoolId: Int,
    ): BaseResponse<VerifyMethodResult>

    /**
     * 根据学校id 获取年级 scope
     */
    @GET("api/school/grade_scope")
    suspend fun gradeScope(
        @Query("school_id") schoolId: String,
    ): BaseResponse<GradeScopeResult>

    /**
     * 验证
     */
    @POST("/api/school/verify_check")
    suspend fun verifyCheck(
        @Body req: VerifyCheckReq
    ): BaseResponse<VerifyCheckResult>

    /**
     * 校验学生是否需要被验证
     */
    @GET("api/school/check_student_verified")
    suspend fun checkStudentVerified(): BaseResponse<CheckStudentVerifyResult>
}
