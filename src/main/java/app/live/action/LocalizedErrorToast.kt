/*
 * Shows the localized message of a throwable as a toast.
 */
package app.live.action

import com.bravevik.app.utils.AppCommonUtils

internal object LocalizedErrorToast : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppCommonUtils.showToast(e.localizedMessage)
    }
}
