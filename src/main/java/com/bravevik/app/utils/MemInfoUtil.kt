/*
 * Reports memory figures in two ways. One helper gives the device's total memory from
 * ActivityManager in whole gigabytes, rounded up. The other reads this process's /proc status file
 * on the IO dispatcher and writes the memory and thread lines to the debug log. Neither helper
 * throws: any failure becomes 0 GB or a printed stack trace.
 */
package com.bravevik.app.utils

import android.app.ActivityManager
import android.content.Context
import com.fenratia.gkid.utils.LogUtils
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemInfoUtil {
    companion object {
        // Total device memory in GB, rounded up.
        @JvmStatic
        fun getMemoryGb(context: Context): Int {
            // A failure while getting the service or the info yields null, which ends as 0 GB.
            val memoryInfo: ActivityManager.MemoryInfo? = try {
                val manager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                // With no ActivityManager the MemoryInfo keeps its default totalMem, so the result
                // is also 0.
                manager?.getMemoryInfo(memoryInfo)
                memoryInfo
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }

            val totalMemoryBytes = memoryInfo?.totalMem ?: 0L
            // Bytes are divided by 2^30, so 4294967296 bytes gives exactly 4.0.
            val totalMemoryGB = totalMemoryBytes.toDouble() / (1024.0 * 1024.0 * 1024.0)

            return if (totalMemoryGB > 0) {
                val intValue = totalMemoryGB.toInt()
                // Any fractional part rounds up, e.g. 3.6 gives 4, while an exact 4.0 stays 4.
                if (totalMemoryGB - intValue > 0) {
                    intValue + 1
                } else {
                    intValue
                }
            } else {
                0
            }
        }

        /**
         * Returns at once; the file read runs later in a new scope that is not stored anywhere.
         */
        fun logMemoryInIO(TAG: String, msg: String) {
            CoroutineScope(EmptyCoroutineContext).launch {
                withContext(Dispatchers.IO) {
                    val pid = android.os.Process.myPid()
                    val statusFilePath = "/proc/$pid/status"
                    var reader: BufferedReader? = null
                    try {
                        reader =
                            BufferedReader(InputStreamReader(FileInputStream(statusFilePath), "UTF-8"))
                        var line: String?
                        while (reader.readLine().also { line = it } != null) {
                            // Matching ignores case, so only lines starting with Vm or Threads are
                            // logged.
                            if (line!!.startsWith("Vm", true) ||
                                line!!.startsWith("Threads", true)
                            ) {
                                LogUtils.debug(TAG, "logMemory $msg $line")
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    } finally {
                        // Errors while closing are printed too, so they do not escape the
                        // coroutine.
                        try {
                            reader?.close()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }
    }

}
