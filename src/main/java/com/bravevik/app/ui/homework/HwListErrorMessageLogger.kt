package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils

//发送请求错误回调
val HwListErrorMessageLogger: (Throwable) -> Unit = { e ->
    LogUtils.error("HwListFragment", e.message)
}
