/*
 * Failure-free path for an account reset request: shows a short confirmation toast and ignores the
 * response body.
 */
package com.bravevik.app.ui.settings

import android.widget.Toast
import okhttp3.ResponseBody

// 成功处理
class AccountResetSuccessHandler(private val activity: SettingActivity) :
    (ResponseBody) -> Unit {
    override fun invoke(result: ResponseBody) {
        Toast.makeText(
            activity.applicationContext,
            "账号复位成功",
            Toast.LENGTH_SHORT
        ).show()
    }
}
