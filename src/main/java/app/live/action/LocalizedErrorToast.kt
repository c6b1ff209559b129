package app.live.action

import com.bravevik.app.utils.CommonUtils2

/**
 * Toasts the throwable's localizedMessage, like LocalizedErrorMessageToast.
 */
internal object LocalizedErrorToast : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        CommonUtils2.showToast(e.localizedMessage)
    }
}
