/*
 * Preloads a list of drills one index at a time. `start` hands the drill at `index` to
 * `DownloadDialog.checkDownload` with a listener. When the files already exist or the download
 * succeeds, the listener passes `index + 1` to `activity.preloadDrillAt`. When the download fails,
 * errors or is cancelled, it clears `activity.preloadingDrills` and sends `{"code":1}` to the web
 * page through the `preloadDrillsResourceCallback` handler.
 */
package app.drill3

import com.fenratia.gkid.network.home.BaseDrill
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.widegt.DownloadDialog
import java.io.File
import org.json.JSONObject

internal class DownloadMoveCoroutine(
    private val activity: WebActivity,
    private val drills: List<BaseDrill>,
    private val index: Int,
) {
    fun start() {
        // `index` must be a valid position in `drills`; an out-of-range value throws
        // `IndexOutOfBoundsException` here.
        val baseDrill = drills[index]
        DownloadDialog.checkDownload(activity, baseDrill, DownloadMoveListener(index, activity, drills))
    }

    private class DownloadMoveListener(
        private val index: Int,
        private val activity: WebActivity,
        private val drills: List<BaseDrill>,
    ) : DownloadDialog.MoveDownloadListener {
        /**
         * Failure, error and cancel all report the same JSON code 1, so the page cannot tell them
         * apart from the payload.
         */
        override fun onDownloadFailed(reason: String, throwable: Exception) {
            activity.preloadingDrills = false
            val json = JSONObject().put("code", 1)
            activity.webView.callHandler("preloadDrillsResourceCallback", json.toString(), null)
        }

        /**
         * Existing files count as a success and move to the next drill. No end-of-list check is
         * made here, so `nextIndex` can equal `drills.size`.
         */
        override fun onFilesExist() {
            val nextIndex = index + 1
            activity.preloadDrillAt(nextIndex, drills)
        }

        override fun onDownloadSuccess(rawExt: String, file: File) {
            val nextIndex = index + 1
            activity.preloadDrillAt(nextIndex, drills)
        }

        override fun onDownloadSuccess() {
            val nextIndex = index + 1
            activity.preloadDrillAt(nextIndex, drills)
        }

        override fun onError(code: Int) {
            activity.preloadingDrills = false
            val json = JSONObject().put("code", 1)
            activity.webView.callHandler("preloadDrillsResourceCallback", json.toString(), null)
        }

        override fun onCancelDownload() {
            activity.preloadingDrills = false
            val json = JSONObject().put("code", 1)
            activity.webView.callHandler("preloadDrillsResourceCallback", json.toString(), null)
        }
    }
}
