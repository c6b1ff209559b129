/*
 * Carries a resource's timestamp, md5, url and version, and exposes a local cache folder.
 */
package com.fenratia.gkid.network.funsport

import com.fenratia.gkid.utils.cacheFile
import java.io.File

data class PacmanResource(
    val current_ts: Int?,
    val md5: String?,
    val url: String?,
    val version: String?
) {
    /**
     * The getter calls cacheFile on every read, and no stored field backs it.
     */
    val downloadFolder: File
        get() = cacheFile("pacman/resource")
}
