/*
 * Returns the activity's default ViewModel creation extras, read fresh from the activity on each
 * invocation.
 */
package com.bravevik.app.ui.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityDefaultExtrasProvider(private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
