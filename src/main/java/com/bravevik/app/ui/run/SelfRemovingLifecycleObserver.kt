/*
 * A lifecycle observer that only unregisters itself from its owner's lifecycle on ON_DESTROY, so
 * the owner holds no reference to it afterward.
 */
package com.bravevik.app.ui.run

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class SelfRemovingLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
    }
}
