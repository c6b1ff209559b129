package com.fenratia.gkid.ui.base

import app.disposables.a_2
import app.disposables.b_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class BasePresenter(lifecycleOwner: LifecycleOwner) {

    protected val disposables = a_2()

    /**
     * Everything added through addDisposable2 is disposed on the owner's ON_DESTROY, so
     * subscriptions end with the owner.
     */
    init {
        lifecycleOwner.lifecycle.a(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> disposables.dispose()
                    else -> {}
                }
            }
        })
    }

    protected fun b_2.addDisposable2() {
        disposables.a(this)
    }

}
