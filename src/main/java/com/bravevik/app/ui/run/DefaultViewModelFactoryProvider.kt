/*
 * Exposes an activity's default ViewModel factory as a no-argument function, reading it from the
 * activity on each call.
 */
package com.bravevik.app.ui.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
