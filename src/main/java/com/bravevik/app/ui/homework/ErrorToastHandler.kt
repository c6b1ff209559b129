package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.CommonUtils2

//发送请求错误回调
val ErrorToastHandler: (Throwable) -> Unit = { e ->
    LogUtils.error("HwListFragment", e.message)
    CommonUtils2.showToast(e.message ?: "")
}
