package app.view

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class ClickObservable(private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        // If this check fails, nothing is subscribed and no listener is set.
        if (!com.jakewharton.rxbinding2.internal.Preconditions.checkMainThread(observer)) return
        val disposable = ClickDisposable(view, observer)
        // The observer receives the disposable before the listener is attached, so it can dispose
        // before any click.
        observer.onSubscribe(disposable)
        view.setOnClickListener(disposable)
    }

    class ClickDisposable(
        val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            // Disposing detaches the listener from the view.
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
