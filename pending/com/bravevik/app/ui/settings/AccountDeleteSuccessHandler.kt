package com.bravevik.app.ui.settings

import am.c_2
import android.widget.Toast
import app.geometry.BindResult
import app.login.LoginEvent
import com.fenratia.gkid.network.NetworkApi

// 成功处理
class AccountDeleteSuccessHandler(private val activity: SettingActivity) :
    (BindResult) -> Unit {
    /**
     * After the toast, this logs out through NetworkApi and then posts LoginEvent(false) via
     * c_2.b().f.
     */
    override fun invoke(result: BindResult) {
        Toast.makeText(
            activity.applicationContext,
            "账号删除成功",
            Toast.LENGTH_SHORT
        ).show()

        NetworkApi.getInstance().logout(activity.applicationContext)
        c_2.b().f(LoginEvent(false))
    }
}
