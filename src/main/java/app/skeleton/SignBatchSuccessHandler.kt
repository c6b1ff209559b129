package app.skeleton

import com.fenratia.gkid.network.presign.SignBatchRsp
import com.fenratia.gkid.utils.launchCoroutine
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity
import com.bravevik.app.ui.videorope.signBatchUpload
import com.bravevik.app.widegt.dialog.ProgressDialog
import androidx.lifecycle.lifecycleScope

internal class SignBatchSuccessHandler(private val host: SkeletonVideoAnalyzeActivity) :
    (SignBatchRsp) -> Unit {
    override fun invoke(rsp: SignBatchRsp) {
        // A null code, a nonzero code or null data end as a failed call does: the dialog is
        // dismissed, the failure is shown and the screen closes.
        if (rsp.code == null || rsp.code != 0 || rsp.data == null) {
            ProgressDialog.dismiss(host.supportFragmentManager)
            host.toastShort("处理失败")
            host.finish()
        } else {
            // The response is stored before saveResult and the upload coroutine are started.
            host.signBatch = rsp
            host.saveResult(null, true)
            host.lifecycleScope.launchCoroutine(block = { host.signBatchUpload(rsp) })
        }
    }
}
