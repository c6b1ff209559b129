package com.bravevik.app.ui.homework

import android.content.Context
import android.net.Uri
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gsport.ui.base.H5NativeInteraction
import com.bravevik.app.ui.base.WebActivity

/**
 * 作业消息 URL 打开动作
 *
 * 处理规则:
 * 1. JSON 格式 → H5NativeInteraction.parse() 本地导航
 * 2. gkid://schema?para=json 格式 → 提取 para（或 jump）参数后走 JSON
 * 3. 相对路径 (如 /path) 或无 scheme → 拼接 h5BaseUrl 后打开 WebActivity
 * 4. 完整 URL (http/https) → 直接打开 WebActivity
 */
private fun Context.openHomeworkMessageUrl(url: String) {

    // Order matters: a leading "{" means JSON, then a case-insensitive gkid scheme, and anything
    // else is treated as a URL.
    when {
        url.startsWith("{") -> {
            // JSON 格式 → 本地导航
            H5NativeInteraction.parse(this, url)
        }
        url.startsWith("gkid://", ignoreCase = true) -> {
            // gkid://schema?para=json → 提取 jump/para 参数后走 JSON
            val uri = Uri.parse(url)
            // para wins when both are present. If neither is present, or the value is blank,
            // nothing opens.
            val paraJson = uri.getQueryParameter("para")
                ?: uri.getQueryParameter("jump")
            if (!paraJson.isNullOrBlank()) {
                H5NativeInteraction.parse(this, paraJson)
            }
        }
        else -> {
            // 其他: 相对路径或完整 URL → 统一处理
            val finalUrl = url.trim().ifEmpty { null }
                ?.let { rawUrl ->
                    when {
                        rawUrl.startsWith("http://") || rawUrl.startsWith("https://") -> {
                            // 完整 URL → 直接打开
                            rawUrl
                        }
                        else -> {
                            // 相对路径或无 scheme → 拼接 h5BaseUrl
                            val base = NetworkApi.getInstance().h5BaseUrl ?: ""
                            // trimEnd avoids a double slash, e.g. "h5/" + "/a" gives "h5/a". A
                            // path without a slash is appended as is, and without a base the path
                            // stays relative.
                            if (rawUrl.startsWith("/")) {
                                // 相对路径: /path → baseUrl + /path
                                base.trimEnd('/') + rawUrl
                            } else {
                                // 无 scheme: path → baseUrl + path
                                base + rawUrl
                            }
                        }
                    }
                }

            if (!finalUrl.isNullOrBlank()) {
                WebActivity.start(
                    context = this,
                    url = finalUrl
                )
            }
        }
    }
}

// 用消息条目所在视图的 Context 打开链接
internal class OpenUrlAction(
    private val holder: HwMessageAdapter.MessageViewHolder,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        holder.binding.root.context.openHomeworkMessageUrl(url)
    }
}
