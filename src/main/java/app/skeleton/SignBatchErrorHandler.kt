/*
 * Handles a failed sign-batch request: it closes the progress dialog, logs the throwable under the
 * activity tag, shows a failure toast and finishes the activity.
 */
package app.skeleton

import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.ui.videorope.SkeletonVideoAnalyzeActivity
import com.bravevik.app.widegt.dialog.ProgressDialog

internal class SignBatchErrorHandler(private val host: SkeletonVideoAnalyzeActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ProgressDialog.dismiss(host.supportFragmentManager)
        LogUtils.errorWithThrowable("SkeletonVideoAnalyzeAct", "signBatch", error)
        host.toastShort("处理失败")
        host.finish()
    }
}
