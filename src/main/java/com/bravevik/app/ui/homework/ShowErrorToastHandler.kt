/*
 * Error callback for the punch share request. It logs the error's localized message as a warning
 * under the fragment's tag and shows nothing to the user.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.utils.LogUtils

class ShowErrorToastHandler(private val fragment: GymFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        LogUtils.warn(fragment.tag, e.localizedMessage)
    }
}
