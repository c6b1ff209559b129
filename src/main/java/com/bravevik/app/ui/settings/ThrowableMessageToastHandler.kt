/*
 * Failure callback for SettingActivity requests: shows the throwable's message in a short toast on
 * the application context.
 */
package com.bravevik.app.ui.settings

import android.widget.Toast

class ThrowableMessageToastHandler(private val activity: SettingActivity) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Toast.makeText(
            activity.applicationContext,
            throwable.message,
            Toast.LENGTH_SHORT
        ).show()

    }
}
