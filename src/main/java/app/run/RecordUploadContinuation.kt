/*
 * Uploads a run record and passes the caller a report URL and a coin count; the URL is empty
 * unless the response succeeds, and the coins default to zero.
 */
package app.run

import com.fenratia.gkid.network.gsport.RecordRsp
import com.bravevik.app.ui.run.RunRecord

suspend fun RunLocationViewModel.uploadRecord(runRecord: RunRecord, onResult: (String, Int) -> Unit) {
    val rsp: RecordRsp? = RunRepo.uploadRecord(runRecord)
    var report = ""
    if (rsp?.isSuccess() == true) {
        report = rsp.data?.report_url ?: ""
    }
    onResult(report, rsp?.data?.coin_rewards ?: 0)
}
