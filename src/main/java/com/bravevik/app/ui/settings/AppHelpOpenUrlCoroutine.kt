/*
 * Opens the URL in an app handling ACTION_VIEW. A parse or launch failure, such as no matching
 * activity, is only logged.
 */
package com.bravevik.app.ui.settings

import android.content.Intent
import android.net.Uri

// 协程启动，静默处理打不开 URL 的情况
fun openUrl(context: AppHelpActivity, url: String): Unit {
    runCatching {
        val uri = Uri.parse(url)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }.onFailure { it.printStackTrace() }
}
