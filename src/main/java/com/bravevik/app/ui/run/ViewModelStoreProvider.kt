/*
 * Supplies an activity's ViewModelStore as a no-argument function, looking it up from the activity
 * on every call.
 */
package com.bravevik.app.ui.run

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
