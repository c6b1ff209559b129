package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.AppCommonUtils

//发送请求错误回调
val ErrorToastHandler: (Throwable) -> Unit = { e ->
    LogUtils.error("HwListFragment", e.message)
    AppCommonUtils.showToast(e.message ?: "")
}
