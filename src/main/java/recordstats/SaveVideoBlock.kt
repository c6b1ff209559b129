package recordstats

import app.ui.saveVideo
import com.blankj.utilcode.util.Utils
import com.bravevik.app.ui.record.ReportViewModel
import com.fenratia.gkid.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Saves the downloaded report video to the album. The caller shows its toast when the save is
 * launched; a failed save is only logged. The third argument is the unused completion of the
 * compiled lambda form.
 */
class SaveVideoBlock(
    @Suppress("unused") private val model: ReportViewModel,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saved = runCatching { saveVideo(Utils.getApp(), file) }
            .onFailure { LogUtils.exception("ReportActivity", it) }
            .getOrDefault(false)
        if (!saved) {
            LogUtils.error("ReportActivity", "save video to album failed: " + file.absolutePath)
        }
    }
}
