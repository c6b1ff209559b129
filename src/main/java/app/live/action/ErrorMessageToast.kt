/*
 * Rx error callback that shows a throwable's message in a toast.
 */
package app.live.action

import com.bravevik.app.utils.AppCommonUtils

internal object ErrorMessageToast : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AppCommonUtils.showToast(throwable.message)
    }
}
