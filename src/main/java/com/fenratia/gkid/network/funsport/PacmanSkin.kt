/*
 * Models a Pacman skin, passed between components as a Parcelable, whose unpacked resources live
 * in a cache folder named after skin_id. setUseStatus stores or clears this skin's id as the
 * per-user use-once choice for its skin type, then starts a download for any non-null status.
 * downloadResource unpacks the archive and writes resource_md5 beside it, which resourceExist
 * later compares to judge whether the files are current.
 */
package com.fenratia.gkid.network.funsport

import android.os.Parcel
import android.os.Parcelable
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.utils.AppFileUtils
import com.fenratia.gkid.utils.cacheFile
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gkid.utils.download3
import com.fenratia.gkid.utils.launchCoroutine
import debug.DebugConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.parcelize.Parcelize

/**
 * useStatus, select and skinType are set after construction; skinType also chooses which
 * preference key holds the use-once id.
 */
@Parcelize
data class PacmanSkin(
    val skin_id: String,
    val icon_url: String?,
    val resource_md5: String?,
    val resource_url: String?,
    val source_type: String?,
    val min_version: String?,
    var defaultUsing: Boolean = false,

    var useStatus: UseStatus? = null,
    var select: Boolean = false,
    var skinType: Int = 0,
):Parcelable {

    enum class UseStatus {
       None, Using, UseOnce
    }

    object SourceType {
        const val ordinary = "ordinary"
        const val task = "task"
        const val member = "member"
        const val activity = "activity"
    }

    companion object {
        // Per-user preference key prefix; the skin type is appended to it
        private val spPacmanUseOnce get() = "spPacmanUseOnce${NetworkApi.getInstance().userNo}"
        fun loadSpPacmanUseOnce(skinType: Int): String? = PrefsUtil.getString(DebugConfig.appContext, "${spPacmanUseOnce}${skinType}", null)
        fun saveSpPacmanUseOnce(skinType: Int, skinId: String?) { PrefsUtil.putString(DebugConfig.appContext, "${spPacmanUseOnce}${skinType}", skinId) }
    }

    private val downloadFolder get() = cacheFile("pacman/resource/download")
    val resourceFolder get() = cacheFile("pacman/resource/$skin_id")
    /**
     * Canonical paths resolve any ".." in skin_id, so a folder that resolves to the base itself or
     * outside it gives false and blocks the download.
     */
    private val resourceFolderWithinBase: Boolean get() {
        val base = cacheFile("pacman/resource").canonicalFile.toPath()
        val folder = resourceFolder.canonicalFile.toPath()
        return folder != base && folder.startsWith(base)
    }
    private val md5File get() = File(resourceFolder, "md5")
    val md5 get() = if(md5File.exists()) AppFileUtils.readFileText(md5File.absolutePath) else null
    /**
     * Without resource_md5 the folder existing is enough; otherwise the stored md5 must match,
     * ignoring case.
     */
    val resourceExist get() =  resourceFolder.exists() && ((resource_md5 == null) || (resource_md5.equals(md5, true)))
    /**
     * A null status makes the whole getter return null.
     */
    val useText get() = when(useStatus ?: return null) {
        UseStatus.Using -> "使用中"
        UseStatus.UseOnce -> "使用1次"
        else -> null
    }

    fun setUseStatus(useStatus: UseStatus?, scope: CoroutineScope) {
        // Only moves into or out of UseOnce touch preferences, so setting the same status twice
        // writes nothing.
        if(this.useStatus == UseStatus.UseOnce && useStatus != UseStatus.UseOnce) {
            saveSpPacmanUseOnce(skinType,null)
        } else if(this.useStatus != UseStatus.UseOnce && useStatus == UseStatus.UseOnce) {
            saveSpPacmanUseOnce(skinType,skin_id)
        }

        this.useStatus = useStatus

        if(useStatus != null) {
            scope.launchCoroutine { downloadResource() }
        }
    }

    // Downloads the resource archive, unpacks it into the resource folder and records its md5
    suspend fun downloadResource(onProgress: ((Long, Long) -> Boolean)? = null) = resource_url
        ?.takeIf { resourceFolderWithinBase }
        ?.let { download3(it, downloadFolder.absolutePath, resource_md5, onProgress).getOrNull() }
        ?.let { file ->
            if(resourceFolder.exists()) AppFileUtils.deleteRecursively(resourceFolder.absolutePath)
            // The old folder is removed first so files from an earlier archive cannot remain.
            AppFileUtils.unzipFile(file, resourceFolder)
            file.delete()
            // The md5 is written only after unzipping, so an unpack that throws leaves no matching
            // md5 behind.
            resource_md5?.let { AppFileUtils.writeBytes(md5File.absolutePath, it.toByteArray(), false) }
            // Returns false when resource_url is null, the folder check fails, or the download
            // yields no file.
            true
        } ?: false
}
