package app.run

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.base.runService
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.gsport.RecordRsp
import com.fenratia.gkid.network.run.RunOutsideImageReq
import com.fenratia.gkid.network.run.RunOutsideImageSign
import com.fenratia.gkid.network.run.RunOutsideImageSignReq
import com.bravevik.app.ui.run.RunRecord
import kotlin.coroutines.cancellation.CancellationException

/**
 * Each call catches any Throwable and returns null (getImageSign and uploadRecord rethrow cancellation), so callers get null as the only failure signal
 * and cannot tell its causes apart.
 */
object RunRepo {
  suspend fun getImageSign(path: String, name: String): RunOutsideImageSign? {
    return try {
      runService.getImageSign(RunOutsideImageSignReq(name, path)).unwrap()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      null
    }
  }


  suspend fun uploadImage(req: RunOutsideImageReq): BaseResponse<Any>? {
    return try {
      runService.uploadImage(req)
    } catch (e: Throwable) {
      null
    }
  }

  suspend fun uploadRecord(record: RunRecord): RecordRsp? {
    return try {
      runService.uploadRunOutsideRecord(record)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      null
    }
  }
}
