/*
 * Under the controller's scope mutex, downloads a sticker's zipped files into the target
 * directory, unzips them and loads the Lottie sticker while a loading dialog is shown.
 */
package galtaren

import com.fenratia.gkid.ui.base.LoadingDialogFragment
import com.fenratia.gkid.utils.downloadIntoDir
import com.fenratia.gsport.model.GaltaRenItem
import app.detect.unzip
import kotlinx.coroutines.sync.withLock
import java.io.File

internal suspend fun StickerPreviewController.downloadLottieResource(
    stickerItem: GaltaRenItem,
    targetFile: File,
) = scope.withLock {
        val loadingDialog = LoadingDialogFragment()
        loadingDialog.show(activity.supportFragmentManager, "loading")
        try {
        downloadIntoDir(stickerItem.files.url, targetFile.absolutePath).getOrNull()?.let { file ->
            unzip(file)
            loadLottieSticker(targetFile, stickerItem)
        }
        } finally {
        // Runs in finally, so the dialog closes even when the download, unzip or load throws.
        loadingDialog.dismissAllowingStateLoss()
        }
    }
