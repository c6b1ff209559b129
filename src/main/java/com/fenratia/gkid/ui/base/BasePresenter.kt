/*
 * Gives presenters a CompositeDisposable tied to a LifecycleOwner. Subclasses tag subscriptions
 * with addDisposable2, and every subscription collected this way is disposed when the owner
 * reaches ON_DESTROY.
 */
package com.fenratia.gkid.ui.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class BasePresenter(lifecycleOwner: LifecycleOwner) {

    protected val disposables = CompositeDisposable()

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    // Once disposed, the composite disposes anything added later straight away, so
                    // a subscription started after destroy is cancelled at once.
                    Lifecycle.Event.ON_DESTROY -> disposables.dispose()
                    else -> {}
                }
            }
        })
    }

    protected fun Disposable.addDisposable2() {
        disposables.add(this)
    }

}
