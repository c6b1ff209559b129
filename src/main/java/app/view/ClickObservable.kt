/*
 * An RxJava Observable that emits Unit for each click on a view. Subscribing must happen on the
 * main thread. The per-subscription disposable is itself the click listener, and disposing it
 * clears the listener.
 */
package app.view

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import android.os.Looper
import io.reactivex.android.MainThreadDisposable
import io.reactivex.disposables.Disposables

class ClickObservable(private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        // Off the main thread, checkMainThread has already delivered onSubscribe and onError, so
        // nothing is attached.
        if (!checkMainThread(observer)) return
        val disposable = ClickDisposable(view, observer)
        // onSubscribe comes before the listener is set, so the observer can dispose before any
        // click is delivered.
        observer.onSubscribe(disposable)
        // A view holds one click listener, so a later subscription replaces this one's listener.
        view.setOnClickListener(disposable)
    }

    class ClickDisposable(
        val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            view.setOnClickListener(null)
        }

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}

/**
 * True on the main thread. Elsewhere the observer gets an empty disposable and an
 * IllegalStateException, and false is returned.
 */
internal fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // The observer contract requires onSubscribe before onError, hence the empty disposable.
        observer.onSubscribe(Disposables.empty())
        observer.onError(
            IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name)
        )
        return false
    }
    return true
}
