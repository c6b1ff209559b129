/*
 * Shows any thrown error's message as a short toast on the given BaseActivity.
 */
package com.bravevik.app.ui.play.drill

import com.fenratia.gkid.ui.base.BaseActivity

class ToastErrorHandler(private val fragment: BaseActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        fragment.toastShort(e.message)
    }
}
