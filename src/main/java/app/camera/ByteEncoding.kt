package app.camera

import android.content.Context
import android.util.Base64
import com.fenratia.gkid.utils.AppFileUtils
import java.io.File

/** Byte encodings for bridge payloads, and size and cleanup of the app cache directory. */
object ByteEncoding {

    /** Upper-case hex without separators, e.g. {0x04, 0xA1} gives "04A1". */
    @JvmStatic
    fun hex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(String.format("%02X", b.toInt() and 0xFF))
        }
        return sb.toString()
    }

    /** Base64 on one line, as the bridge pages decode it. */
    @JvmStatic
    fun base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** Total size in bytes of the files under [file]; a plain file gives its own length. */
    @JvmStatic
    fun directorySize(file: File): Long {
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { directorySize(it) } ?: 0L
    }

    /** Deletes everything inside the cache root, keeping the root itself. */
    @JvmStatic
    fun clearCache(context: Context): Result<Unit> = runCatching {
        val root = AppFileUtils.getCacheRoot(context)
        root.listFiles()?.forEach { child ->
            if (!child.deleteRecursively()) {
                throw IllegalStateException("Could not delete ${child.absolutePath}")
            }
        }
    }
}
