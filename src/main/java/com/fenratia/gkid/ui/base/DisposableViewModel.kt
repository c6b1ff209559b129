/*
 * Gives view models a shared CompositeDisposable whose subscriptions are all disposed when the
 * view model is cleared.
 */
package com.fenratia.gkid.ui.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class DisposableViewModel : ViewModel() {
    val disposables = CompositeDisposable()
    final override fun onCleared() {
        disposables.clear()
    }
}
