package app.view

import android.view.View
import android.widget.TextView
import lg.n_2
import lg.t_2

class LongClickObservable(
    private val view: TextView,
    private val handled: () -> Boolean
) : n_2<Unit>() {
    override fun subscribeActual(observer: t_2<in Unit>) {
        if (!com.bytedance.common.wschannel.utils.a_2.w(observer)) return
        val disposable = LongClickDisposable(view, handled, observer)
        observer.onSubscribe(disposable)
        view.setOnLongClickListener(disposable)
    }

    class LongClickDisposable(
        val view: View,
        private val handled: () -> Boolean,
        private val observer: t_2<in Unit>
    ) : mg.a_2(), View.OnLongClickListener {

        override fun a() {
            view.setOnLongClickListener(null)
        }

        /**
         * Returns true, consuming the long click, only when not disposed and handled() is true.
         * Otherwise it returns false, so default long-click handling still runs.
         */
        override fun onLongClick(v: View): Boolean {
            if (!isDisposed) {
                try {
                    if (handled()) {
                        observer.onNext(Unit)
                        return true
                    }
                } catch (e: Exception) {
                    observer.onError(e)
                    dispose()
                }
            }
            return false
        }
    }
}
