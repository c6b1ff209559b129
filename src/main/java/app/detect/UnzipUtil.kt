package app.detect

import com.fenratia.gkid.utils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the Result; a failure stops extraction midway and is only logged, so files already
 * written stay on disk.
 */
suspend fun unzip(file: File) = withContext(Dispatchers.IO) {
    runCatching {
        ZipFile(file).use {
            // Entries are only written when they resolve inside the archive's directory
            val rootPath = file.absoluteFile.parentFile?.canonicalPath.orEmpty()
                .trimEnd(File.separatorChar) + File.separator
            // Entries whose names contain "__MACOSX" are skipped entirely.
            it.entries().asSequence().forEach { e ->
                it.getInputStream(e).use { i ->
                    if (!e.name.contains("__MACOSX")) {
                        val newFile = File(file.parentFile, e.name)
                        // Canonical paths fold ".." segments, and the root ends with a separator,
                        // so a sibling like "out2" never passes as "out".
                        if (newFile.canonicalPath.startsWith(rootPath)) {
                            if (e.isDirectory) {
                                newFile.mkdir()
                            } else {
                                FileOutputStream(newFile).use { f ->
                                    i.copyTo(f)
                                }
                            }
                        }
                    }
                }
            }
        }
    }.onFailure {
        LogUtils.error("unzip", it.message)
    }
}
