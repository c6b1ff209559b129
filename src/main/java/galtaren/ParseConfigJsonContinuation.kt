/*
 * Reads a config file as UTF-8 text and maps it to GaltaRenConfig with Gson. Any read or parse
 * failure is logged and returns null.
 */
package galtaren

import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gsport.model.GaltaRenConfig
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.parseConfigJson(configFile: File): GaltaRenConfig? {
        return runCatching {
            with(Gson()) {
                fromJson(
                    configFile.inputStream().use { inputStream ->
                        inputStream.readBytes()
                    }.toString(Charsets.UTF_8),
                    GaltaRenConfig::class.java)
            }
        }.onFailure {
            // The log tag is the class name of the receiving CoroutineScope.
            LogUtils.error(javaClass.canonicalName, it.message)
        }.getOrNull()
    }
