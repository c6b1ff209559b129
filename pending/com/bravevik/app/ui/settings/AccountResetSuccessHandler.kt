package com.bravevik.app.ui.settings

import android.widget.Toast
import app.geometry.BindResult

// 成功处理
class AccountResetSuccessHandler(private val activity: SettingActivity) :
    (BindResult) -> Unit {
    /**
     * The result is ignored, and the application context is used for the toast.
     */
    override fun invoke(result: BindResult) {
        Toast.makeText(
            activity.applicationContext,
            "账号复位成功",
            Toast.LENGTH_SHORT
        ).show()
    }
}
