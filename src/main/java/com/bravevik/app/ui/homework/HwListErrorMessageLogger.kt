package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils

//发送请求错误回调
val ErrorLogHandler2: (Throwable) -> Unit = { e ->
    LogUtils.error("HwListFragment", e.message)
}
