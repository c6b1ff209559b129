package com.bravevik.app.ui.settings

import org.greenrobot.eventbus.EventBus
import android.widget.Toast
import okhttp3.ResponseBody
import app.login.LoginEvent
import com.fenratia.gkid.network.NetworkApi

// 成功处理
class AccountDeleteSuccessHandler(private val activity: SettingActivity) :
    (ResponseBody) -> Unit {
    /**
     * After the toast, this logs out through NetworkApi and then posts LoginEvent(false) via
     * EventBus.getDefault().post.
     */
    override fun invoke(result: ResponseBody) {
        Toast.makeText(
            activity.applicationContext,
            "账号删除成功",
            Toast.LENGTH_SHORT
        ).show()

        NetworkApi.getInstance().logout(activity.applicationContext)
        EventBus.getDefault().post(LoginEvent(false))
    }
}
