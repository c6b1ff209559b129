package app.drill3

import com.fenratia.gkid.utils.downloadToPath
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DownloadCoroutine(
    private val onResult: (Boolean) -> Unit,
    private val url: String,
    private val targetPath: File,
) {
    /**
     * onResult learns only success or failure, and the failure cause is dropped.
     */
    suspend fun start() {
        val absolutePath = targetPath.absolutePath
        val result = downloadToPath(url, absolutePath)
        onResult(result.isSuccess)
    }

    /**
     * Runs [start] in [scope], so Java callers can launch the download without a suspend lambda.
     */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { start() }
}
