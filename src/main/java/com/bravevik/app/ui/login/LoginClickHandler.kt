/*
 * Click handler for the login button. It stops with a toast when there is no network or the
 * trimmed username is empty. Otherwise it passes the username to a sensitive-word check whose
 * callback receives the activity and that username.
 */
package com.bravevik.app.ui.login

import android.view.View
import com.fenratia.gkid.utils.NetworkUtils
import com.bravevik.app.utils.SensitiveWordChecker
import app.databinding.FormTitleBinding
import loginaction.UsernameCheckCallback

class LoginClickHandler(
    private val binding: FormTitleBinding,
    private val activity: UsernameLoginActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val deviceIndex = NetworkUtils.isNetworkConnected(activity)
        if (!deviceIndex) {
            activity.toastShort("无网络连接！")
            return;
        }
        val text = binding.secondInput.text
        // Trimming means input of only spaces, such as "   ", counts as empty.
        var username: String? = text?.toString()?.trim()
        if (username.isNullOrEmpty()) {
            activity.toastShort("请输入有效用户名")
            return
        }

        SensitiveWordChecker(activity).checkSensitiveWord2(
            username,
            UsernameCheckCallback(activity, username)
        )
    }
}
