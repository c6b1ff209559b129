/*
 * Singleton that forwards competition requests, each keyed by an id string, to DrareTecService. It
 * wraps every call in runCatching, so any thrown exception becomes a null result and callers
 * cannot tell a failure from missing data.
 */
package app.draretec

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.draretec.AwardStatusBean
import com.fenratia.gkid.network.draretec.EnrollGroupInfo
import com.fenratia.gkid.network.draretec.EnrollResult
import com.fenratia.gkid.network.draretec.MatchInfo
import com.fenratia.gkid.network.draretec.MatchReq
import com.fenratia.gkid.network.draretec.MyResult
import com.fenratia.gkid.network.draretec.DrareTecService

object DrareTecRepo {

    /**
     * Resolved from NetworkApi on first use, not when the object is initialised.
     */
    private val service: DrareTecService by lazy { NetworkApi.getInstance().drareTecService }

    suspend fun groupInfo(id: String): BaseResponse<EnrollGroupInfo?>? = kotlin.runCatching {
        service.groupInfo(id)
    }.getOrNull()

    suspend fun enroll(id: String): BaseResponse<EnrollResult?>? = kotlin.runCatching {
        service.enroll(MatchReq(id))
    }.getOrNull()

    /**
     * Unlike the other methods, this returns the unwrapped bean rather than the BaseResponse, so
     * an exception thrown by unwrap also yields null.
     */
    suspend fun getAwardStatus(id: String): AwardStatusBean? = kotlin.runCatching {
        service.getAwardStatus(id).unwrap()
    }.getOrNull()

    suspend fun matchInfo(id: String): BaseResponse<List<MatchInfo>?>? = kotlin.runCatching {
        service.matchInfo(id)
    }.getOrNull()

    suspend fun myResult(id: String): BaseResponse<MyResult?>? = kotlin.runCatching {
        service.myResult(id)
    }.getOrNull()

    /**
     * The service takes the id first, then page and pageSize; the return type is inferred from
     * that call.
     */
    suspend fun myRecord(page: Int, pageSize: Int, id: String) = kotlin.runCatching {
        service.myMatchRecord(id, page, pageSize)
    }.getOrNull()
}
