/*
 * Handles the password-expiry check that runs after a username login. If the check succeeds and
 * reports an expired password, the handler logs out and shows PasswordExpireDialog with the expiry
 * time and the bind-phone flag. If it succeeds without expiry, it opens the home screen, posts
 * either an account-switch event or a login event, and finishes the login activity. If it fails,
 * it shows the response message.
 */
package app.login

import androidx.core.os.bundleOf
import app.settings.AccountSwitchEvent
import app.ui.showDialogSafely
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.user.CheckPasswordExpireRsp
import com.fenratia.gkid.utils.AccountStore
import com.fenratia.gkid.utils.EventTrackHelper
import com.bravevik.app.ui.home.HomeActivity
import com.bravevik.app.ui.login.UsernameLoginActivity
import org.greenrobot.eventbus.EventBus

class LoginExpireCheckHandler(
    val activity: UsernameLoginActivity
) : (CheckPasswordExpireRsp) -> Unit {

    override fun invoke(rsp: CheckPasswordExpireRsp) {
        if (rsp.isSuccess) {
            val data = rsp.data
            // When the response has no data, the password is treated as not expired and the
            // handler goes straight to home.
            if (data != null && data.expire) {  // 需要修改密码
                NetworkApi.getInstance().logout(activity)
                PasswordExpireDialog()
                    .apply {
                        val expireTime = rsp.data?.expire_time ?: 0
                        val bindPhone = rsp.data?.bind_phone ?: true

                        // These keys must match the ones PasswordExpireDialog reads from its
                        // arguments.
                        arguments = bundleOf(
                            "expire_date" to expireTime,
                            "bind_phone" to bindPhone
                        )
                    }.also {
                        it.showDialogSafely(
                            activity.supportFragmentManager, "pwd_expire_dialog"
                        )
                    }
            } else {
                HomeActivity.start(activity)
                AccountStore.getInstance()
                EventTrackHelper.getInstance().flushEvents()
                // loginSwitch decides which event is posted. The event goes out before finish(),
                // while the login activity still exists.
                EventBus.getDefault().post(if (activity.loginSwitch) {
                    AccountSwitchEvent()
                } else {
                    LoginEvent(true)
                })
                activity.finish()
            }
        } else {
            // A failed check leaves the user on the login screen with the response message.
            activity.toastShort(rsp.msg)
        }
    }
}
