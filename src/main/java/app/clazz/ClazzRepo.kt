package app.clazz

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.base.clazzService
import com.fenratia.gkid.network.user.ClassOverview
import com.fenratia.gkid.network.user.ClsDayActiveRsp

object ClazzRepo {

    suspend fun getClassOverview(): BaseResponse<ClassOverview?>? {
        // Any Throwable from the service call becomes null. Callers turn null into Error with an
        // empty message.
        return try {
            clazzService.getClassOverview()
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun getClsMembers(): BaseResponse<ClsDayActiveRsp.DataBean>? {
        return try {
            clazzService.getClassMembers()
        } catch (e: Throwable) {
            null
        }
    }

}
