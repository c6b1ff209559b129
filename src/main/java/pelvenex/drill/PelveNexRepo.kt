/*
 * Wraps PelveNexService calls in suspend functions that forward their arguments unchanged and
 * return the service's BaseResponse, or null when the call throws. The service is fetched from
 * NetworkApi once, on first use, through a lazy holder that every method reaches by getService.
 * Callers get null for any exception, so they need to handle null separately from whatever the
 * response itself reports.
 */
package pelvenex.drill

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.pelvenex.PelveNexService
import com.fenratia.gkid.network.pelvenex.CourseResultMultiPk
import com.fenratia.gkid.network.pelvenex.CourseResultV2
import com.fenratia.gkid.network.pelvenex.GroupRecordData
import com.fenratia.gkid.network.pelvenex.GroupRecordReq
import com.fenratia.gkid.network.pelvenex.PkRecordData
import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.gsport.PelveNexAddScoreReq
import com.fenratia.gkid.network.gsport.PelveNexAddScoreResult

object PelveNexRepo {

    /**
     * Kotlin lazy is synchronized by default, so concurrent first calls still fetch the service
     * only once.
     */
    private val serviceLazy = lazy {
        NetworkApi.getInstance().pelveNexService
    }

    private fun getService(): PelveNexService {
        return serviceLazy.value
    }

    suspend fun courseAddScore(body: PelveNexAddScoreReq): BaseResponse<PelveNexAddScoreResult>? {
        // runCatching turns any throwable from the call into a null result; this pattern repeats
        // in every method below.
        return kotlin.runCatching {
            getService().courseAddScore(body)
        }.getOrNull()
    }
    suspend fun getResultMultiPk(courseId : String, classId:String, childId:String): BaseResponse<CourseResultMultiPk>? {
        return kotlin.runCatching {
            getService().getMultiPkResult(courseId,classId,childId)
        }.getOrNull()
    }
    suspend fun groupRecordData(body: GroupRecordReq): BaseResponse<GroupRecordData>? {
        return kotlin.runCatching {
            getService().groupRecordData(body)
        }.getOrNull()
    }
    suspend fun getResultV2( courseId : String, classId:String, childId:String): BaseResponse<CourseResultV2>? {
        return kotlin.runCatching {
            getService().getResultV2(courseId,classId,childId)
        }.getOrNull()
    }
    suspend fun pkRecordData( courseId : String, classId:String,groupClassId:String,childId:String): BaseResponse<PkRecordData>? {
        return kotlin.runCatching {
            getService().pkRecordData(courseId,classId,groupClassId,childId)
        }.getOrNull()
    }
}
