/*
 * A singleton wrapper over IdentifyService for the identity-verification calls. Each suspend
 * method forwards to the service inside runCatching. It returns the response body, or null if the
 * call threw. Callers therefore see any network or parsing failure only as a null result.
 */
package app.identify

import android.util.Log
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.identify.CheckStudentVerifyResult
import com.fenratia.gkid.network.identify.GradeScopeResult
import com.fenratia.gkid.network.identify.IdentifyService
import com.fenratia.gkid.network.identify.VerifyCheckReq
import com.fenratia.gkid.network.identify.VerifyCheckResult
import com.fenratia.gkid.network.identify.VerifyMethodResult

/**
 * 识别接口请求仓库。
 */
object IdentifyRepo {
    /**
     * The service is fetched from NetworkApi once, on first use, and reused afterwards; Kotlin's
     * default lazy is synchronized.
     */
    private val serviceLazy = lazy { NetworkApi.getInstance().getIdentifyService() }

    /** 是否已核验 */
    suspend fun checkStudentVerify(): BaseResponse<CheckStudentVerifyResult>? {
        return runCatching {
            serviceLazy.value.checkStudentVerified()
        }.getOrNull()
    }

    /** 年级范围 */
    suspend fun gradeScope(grade: String): BaseResponse<GradeScopeResult>? {
        return runCatching {
            serviceLazy.value.gradeScope(grade)
        }.getOrNull()
    }

    /** 身份核验 */
    suspend fun verifyCheck(req: VerifyCheckReq): BaseResponse<VerifyCheckResult>? {
        return runCatching {
            serviceLazy.value.verifyCheck(req)
        }.getOrNull()
    }

    /** 核验方式 */
    suspend fun verifyMethod(method: Int): BaseResponse<VerifyMethodResult>? {
        return runCatching {
            serviceLazy.value.verifyMethod(method)
        }.onFailure {
            // Only this call logs the failure message, using an empty string when the message is
            // null, before returning null.
            Log.d("wix", it.message.orEmpty())
        }.getOrNull()
    }
}
