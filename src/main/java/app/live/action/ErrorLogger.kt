/*
 * Shows a throwable's localized message as a toast through AppCommonUtils; it writes no log.
 */
package app.live.action

import com.bravevik.app.utils.AppCommonUtils

class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        AppCommonUtils.showToast(th.localizedMessage)
    }
}
