/*
 * Makes sure the sticker config named by a response exists locally, then passes it with the
 * response's achievements to readFromConfigFile. A cached copy is read at once. Otherwise the
 * config is downloaded on the activity's lifecycle scope and read only if the download returned a
 * file.
 */
package galtaren

import com.fenratia.gkid.network.gsport.GaltaRenConfigResponse
import com.fenratia.gkid.utils.downloadIntoDir
import com.fenratia.gkid.utils.launchCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import androidx.lifecycle.lifecycleScope

internal suspend fun StickerPreviewController.checkConfigFile(response: GaltaRenConfigResponse) {
    withContext(Dispatchers.Main) {
        val configDir = File(activity.filesDir, "ar_sticker")
        if (!configDir.exists()) {
            configDir.mkdir()
        }
        // The cache name is the URL's last path segment, so a URL ending in /cfg.json maps to
        // ar_sticker/cfg.json and later calls find it.
        val configFile = File(configDir, response.config_url.substringAfterLast(File.separator))
        if (configFile.exists()) {
            // parse json file
            val achievements = response.achievements
            readFromConfigFile(configFile, achievements)
        } else {
            activity.lifecycleScope.launchCoroutine {
                val file = downloadIntoDir(response.config_url, configDir.absolutePath).getOrNull()
                if (file != null) {
                    val achievements = response.achievements
                    readFromConfigFile(file, achievements)
                }
            }
        }
    }
}
