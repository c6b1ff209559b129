/*
 * Saves `file` to the device with `saveVideo` or `saveImage`, chosen by `isVideo`, using the
 * application held by the view model.
 */
package app.drill3

import app.ui.saveImage
import app.ui.saveVideo
import java.io.File

internal class SaveCoroutine(
    private val isVideo: Boolean,
    private val viewModel: CacheCleanViewModel,
    private val file: File,
) {
    suspend fun start() {
        val application = viewModel.app
        if (isVideo) {
            saveVideo(application, file)
        } else {
            saveImage(application, file)
        }
    }
}
