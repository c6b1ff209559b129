/*
 * Error callback that shows a throwable's localized message in a toast.
 */
package app.live.action

import com.bravevik.app.utils.AppCommonUtils

internal object LocalizedErrorMessageToast : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppCommonUtils.showToast(e.localizedMessage)
    }
}
