package loginaction

import com.bravevik.app.ui.login.UsernameLoginActivity

/**
 * Result of the sensitive-word check on the typed user name. A clean name logs in with the typed
 * password; the pair is kept on the activity so onRestart can log in again after the bind-phone
 * page. A rejected name (true) or a failed request (null) only shows the server's message.
 */
class UsernameCheckCallback(
    private val activity: UsernameLoginActivity,
    private val username: String,
) : (Boolean?, String?) -> Unit {

    override fun invoke(inputError: Boolean?, hit: String?) {
        if (inputError == false) {
            val password = activity.binding.firstInput.text?.toString()?.trim() ?: ""
            activity.username = username
            activity.password = password
            activity.login(username, password)
        } else {
            activity.toastShort(hit ?: "用户名无效")
        }
    }
}
