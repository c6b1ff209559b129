package app.drill3

import app.ui.saveImage
import app.ui.saveVideo
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Launched by ShareFileAction on the view model's scope when a downloaded file is shared: the file
 * is also saved to the system album, as a video when [isVideo] (file types 21 to 25) and as an
 * image otherwise. A failed save is only reported by saveImage/saveVideo's own logging. The fourth
 * argument is the unused completion of the compiled lambda form.
 */
class SaveSharedFileTask(
    private val isVideo: Boolean,
    private val viewModel: CacheCleanViewModel,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isVideo) {
            saveVideo(viewModel.app, file)
        } else {
            saveImage(viewModel.app, file)
        }
    }
}
