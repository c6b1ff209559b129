package app.view

import android.view.View
import lg.n_2
import lg.t_2

class ClickObservable(private val view: View) : n_2<Unit>() {
    override fun subscribeActual(observer: t_2<in Unit>) {
        // If this check fails, nothing is subscribed and no listener is set.
        if (!com.bytedance.common.wschannel.utils.a_2.w(observer)) return
        val disposable = ClickDisposable(view, observer)
        // The observer receives the disposable before the listener is attached, so it can dispose
        // before any click.
        observer.onSubscribe(disposable)
        view.setOnClickListener(disposable)
    }

    class ClickDisposable(
        val view: View,
        private val observer: t_2<in Unit>
    ) : mg.a_2(), View.OnClickListener {

        override fun a() {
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
