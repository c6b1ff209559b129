package app.live.action

import com.bravevik.app.utils.CommonUtils2

class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        // Shows the localized message as a toast; nothing is logged here.
        CommonUtils2.showToast(th.localizedMessage)
    }
}
