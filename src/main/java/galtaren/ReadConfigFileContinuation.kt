/*
 * Loads the sticker list from a JSON config file into the controller's adapter, then restores the
 * last sticker or shows the lane's AR stickers. Items are kept when they are default stickers or
 * achievement stickers whose name is unlocked, are not marked unavailable, and whose minimum app
 * version is met by versionParts. An empty item is put first as the "no sticker" entry at position
 * 0.
 */
package galtaren

import androidx.core.view.children

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gsport.model.GaltaRenConfig
import com.fenratia.gsport.model.GaltaRenItem
import com.fenratia.gsport.model.Category
import com.fenratia.gsport.ui.galtaren.GaltaRenImageView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson

suspend fun StickerPreviewController.readFromConfigFile(
    configFile: File,
    unlockedAchievements: List<String>
) {
    var stickerConfig = withContext(Dispatchers.IO) {
        configFile.readResource<GaltaRenConfig>()
    }
    stickerConfig?.let {
        stickerAdapter.submitList(
            arrayListOf<GaltaRenItem>().apply {
                addAll(it.items.filter { item ->
                    (item.category == Category.DEFAULT.category || (item.category == Category.ACHIEVEMENT.category && unlockedAchievements.contains(
                        item.name
                    ))) && !item.unavailableForUser && run {
                        // Usable only when the app version is not lower than the sticker's minimum version
                        val minVersion = item.minAppVer.split(".")
                        // A minimum version with a different number of parts excludes the item;
                        // with versionParts 2,10,0 and minAppVer 2.9.0 the second part decides, 10
                        // beats 9, so the item is kept, and equal versions are kept too.
                        if (versionParts.size != minVersion.size) {
                            return@run false
                        }
                        for (i in versionParts.indices) {
                            if (compareVersionPart(versionParts[i], minVersion[i]) > 0) {
                                return@run true
                            }
                            if (compareVersionPart(versionParts[i], minVersion[i]) < 0) {
                                return@run false
                            }
                        }
                        true
                    }
                })
                add(
                    0,
                    GaltaRenItem()
                )
            }
        )
    }
    // Stored even when the file could not be read or parsed, so stickerConfig becomes null in that
    // case.
    this.stickerConfig = stickerConfig

    if (!StickerPreviewController.hasArStickers(this)) {
        restoreLastSticker()
    } else {
        // Each matching item clears the preview before being shown, so only the last match stays
        // visible.
        NetworkApi.getInstance().getLaneInfo()?.ar_stickers?.let { stickers ->
                this.stickerConfig?.items?.filter { item ->
                    stickers.contains(item.id)
                }?.forEach {
                    for (view in clStickerPreview.children.toList()) {
                        if (view is GaltaRenImageView) {
                            view.release()
                        }
                        clStickerPreview.removeView(view)
                    }
                    showSticker(it)
                }
        }
    }
}

/**
 * Compares two version parts as numbers when both are numeric, otherwise as text.
 */
private fun compareVersionPart(a: String, b: String): Int {
    val x = a.toIntOrNull()
    val y = b.toIntOrNull()
    // Numeric comparison avoids text order, in which "10" sorts before "9".
    return if (x != null && y != null) x.compareTo(y) else a.compareTo(b)
}

/**
 * Parses the file's JSON text as T; null when the file can't be read or parsed.
 */
private inline fun <reified T> File.readResource(): T? {
    return try {
        Gson().fromJson(readText(), T::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
