/*
 * File helpers for cache paths and MD5 checks, plus a launch wrapper that installs
 * CoroutineErrorLogger by default.
 */
package com.fenratia.gkid.utils

import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun cacheFile(path: String) = File(debug.DebugConfig.appContext.cacheDir, path)

/**
 * 检查文件md5是否正确
 */
fun File.checkFileMd5(md5: String?): Boolean {
    // A missing path or a directory fails at once and nothing is deleted.
    if (!this.exists() || !this.isFile) {
        return false
    }
    // A null or empty md5 skips the check, so any existing file passes; a mismatch, compared
    // ignoring case, deletes the file before returning false.
    if (!md5.isNullOrEmpty() && !md5.equals(AppFileUtils.md5OfFile(this), ignoreCase = true)) {
        LogUtils.debug(
            "checkFileMd5", "file.exists but md5($md5) != getFileMD5(" + AppFileUtils.md5OfFile(
                this
            ) + ") file: " + this
        )
        this.delete()
        return false
    }
    LogUtils.debug("checkFileMd5", "file.exists: $this")
    return true
}

/**
 * Passing another context element replaces CoroutineErrorLogger rather than adding to it.
 */
fun CoroutineScope.launchCoroutine(
    context: AbstractCoroutineContextElement = CoroutineErrorLogger(),
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch(context, start, block)
}
