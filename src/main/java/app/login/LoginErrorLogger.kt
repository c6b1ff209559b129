/*
 * Logs a throwable under a fixed login tag and message, and can be passed directly as an error
 * callback.
 */
package app.login

import com.fenratia.gkid.utils.LogUtils

object LoginErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        LogUtils.errorWithThrowable(
            "UsernameLoginActivity", "checkPwdExpire:", error)
    }
}
