package app.live.action

import com.bravevik.app.utils.CommonUtils2

/**
 * Toasts message, not localizedMessage as the other toast handlers do.
 */
internal object ErrorMessageToast : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        CommonUtils2.showToast(throwable.message)
    }
}
