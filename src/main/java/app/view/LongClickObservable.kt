/*
 * An Observable that emits Unit on long-clicks of a TextView, gated by the handled predicate. It
 * follows the same main-thread and listener-as-disposable pattern as ClickObservable.
 */
package app.view

import android.view.View
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class LongClickObservable(
    private val view: TextView,
    private val handled: () -> Boolean
) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) return
        val disposable = LongClickDisposable(view, handled, observer)
        observer.onSubscribe(disposable)
        view.setOnLongClickListener(disposable)
    }

    class LongClickDisposable(
        val view: View,
        private val handled: () -> Boolean,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnLongClickListener {

        override fun onDispose() {
            view.setOnLongClickListener(null)
        }

        override fun onLongClick(v: View): Boolean {
            if (!isDisposed) {
                try {
                    // When handled returns true, the event is emitted and consumed. When it
                    // returns false, no event is emitted and the view keeps its default long-click
                    // behaviour.
                    if (handled()) {
                        observer.onNext(Unit)
                        return true
                    }
                } catch (e: Exception) {
                    // A throwing predicate ends the stream with that error and disposes, which
                    // removes the listener; the click is reported as unconsumed.
                    observer.onError(e)
                    dispose()
                }
            }
            return false
        }
    }
}
