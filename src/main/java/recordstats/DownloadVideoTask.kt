package recordstats

import com.fenratia.gkid.utils.downloadToPath
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Launched by ActionCallback on the report view model's scope once the report's video URL is
 * known: downloads [url] into [file] (off the main thread, a partial file is removed on failure)
 * and then hands the result to [onDone] (DismissAndUploadAction). The fourth argument is the
 * unused completion of the compiled lambda form.
 */
class DownloadVideoTask(
    private val onDone: (Result<File>) -> Unit,
    private val url: String,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onDone(downloadToPath(url, file.absolutePath))
    }
}
