package app.clazz

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.base.clazzService
import com.fenratia.gkid.network.user.ClassOverview
import com.fenratia.gkid.network.user.ClsDayActiveRsp
import kotlin.coroutines.cancellation.CancellationException

object ClazzRepo {

    suspend fun getClassOverview(): BaseResponse<ClassOverview?>? {
        // Any Throwable from the service call except cancellation becomes null. Callers turn null into Error with an
        // empty message.
        return try {
            clazzService.getClassOverview()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun getClsMembers(): BaseResponse<ClsDayActiveRsp.DataBean>? {
        return try {
            clazzService.getClassMembers()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

}
