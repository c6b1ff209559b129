/*
 * Suspending callable that saves the given bitmap through saveImage on the IO dispatcher. Back on
 * the calling context, it shows a success toast when saving returns true; a false result shows
 * nothing.
 */
package app.live.action

import android.content.Context
import android.graphics.Bitmap
import app.ui.saveImage
import com.bravevik.app.ui.live.ReportArrivalDialog
import com.bravevik.app.utils.AppCommonUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBitmapCoroutine(
    private val dialog: ReportArrivalDialog,
    private val bitmap: Bitmap,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The dialog's context is read before switching threads.
        val context: Context = dialog.context
        if (withContext(Dispatchers.IO) {
                context.saveImage(bitmap)
            }) {
            AppCommonUtils.showToast("图片保存成功")
        }
    }
}
