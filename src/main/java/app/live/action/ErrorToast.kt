/*
 * Shows a throwable's localized message as a short toast on the given live detail activity.
 */
package app.live.action

import com.bravevik.app.ui.live.LiveDetailActivity

class ErrorToast(private val activity: LiveDetailActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.toastShort(e.localizedMessage)
    }
}
