package com.bravevik.app.ui.base

import androidx.annotation.Keep

/**
 * 跳绳扫描令牌
 * @param labels 标签列表
 */
@Keep
data class JumpRopeScanToken(
    val labels: List<String>
)
