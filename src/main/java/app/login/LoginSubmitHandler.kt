/*
 * Handles the outcome of a login pre-check that arrives as a nullable flag and a message. When the
 * flag is false, it checks the entered password and, if one is present, starts the login. When the
 * flag is true, it clears the second input and shows the message. When the flag is null, it only
 * shows the message.
 */
package app.login

import android.os.Build
import com.bravevik.app.ui.login.UsernameLoginActivity

class LoginSubmitHandler(
    val activity: UsernameLoginActivity,
    val username: String
) : (Boolean?, String?) -> Unit {

    override fun invoke(success: Boolean?, msg: String?) {
        when (success) {
            false -> {
                val binding = activity.binding
                val password = binding.firstInput.text?.toString()?.trim()
                // The text is trimmed first, so a password of only spaces is rejected with a toast
                // and no login is attempted.
                if (password.isNullOrEmpty()) {
                    activity.toastShort("请输入有效密码")
                    return
                }

                if ("".equals(Build.MANUFACTURER, true)) {
                    binding.secondInput.requestFocus()
                }
                // The credentials are stored on the activity before login runs, so later steps can
                // read them there.
                activity.username = username
                activity.password = password
                activity.login(username, password)
            }
            true -> {
                val binding = activity.binding
                binding.secondInput.setText("")
                activity.toastShort(msg)
            }
            else -> activity.toastShort(msg)
        }
    }
}
