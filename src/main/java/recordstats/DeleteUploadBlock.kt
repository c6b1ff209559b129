package recordstats

import com.blankj.utilcode.util.Utils
import com.bravevik.app.ui.record.ReportViewModel
import com.fenratia.gkid.database.ManagerFactory
import com.fenratia.gkid.database.bean.UploadInfo
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Removes the record's pending upload row before its video is deleted, so the upload queue does
 * not pick it up again. The third argument is the unused completion of the compiled lambda form.
 */
class DeleteUploadBlock(
    private val model: ReportViewModel,
    private val uploadInfo: UploadInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            runCatching {
                ManagerFactory.getInstance().getUploadInfoManager(Utils.getApp()).delete(uploadInfo)
            }.onFailure { LogUtils.exception("ReportViewModel", it) }
        }
        // The row is gone, so nothing of this record waits for upload any more.
        model.uploadInfo.value = null
    }
}
