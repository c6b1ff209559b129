package app.live.action

import com.bravevik.app.utils.CommonUtils2

/**
 * Toasts localizedMessage, exactly like LocalizedErrorToast.
 */
internal object LocalizedErrorMessageToast : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        CommonUtils2.showToast(e.localizedMessage)
    }
}
