/*
 * Lifecycle observer that reacts only to ON_START and ON_DESTROY, throwing NullPointerException on
 * either event; every other event is ignored and leaves no effect.
 */
package com.bravevik.app.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class RunWhenStartObserver : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            throw NullPointerException()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            throw NullPointerException()
        }
    }
}
