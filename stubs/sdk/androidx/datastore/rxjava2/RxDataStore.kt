// Stand-in for androidx.datastore:datastore-rxjava2, which only Google's Maven serves: the two calls the app
// makes (data, updateDataAsync), over the real DataStore of datastore-core through kotlinx-coroutines-rx2.
package androidx.datastore.rxjava2

import androidx.datastore.core.DataStore
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

class RxDataStore<T : Any> internal constructor(
    private val delegate: DataStore<T>,
    private val scope: CoroutineScope
) {
    /** Emits the stored value, then each new value after an update. */
    fun data(): Flowable<T> = delegate.data.asFlowable(scope.coroutineContext)

    /** Applies the transform to the stored value atomically and emits what was stored. */
    fun updateDataAsync(transform: Function<T, Single<T>>): Single<T> =
        // rxSingle takes no Job in its context: the Single's own subscription is the update's lifetime.
        rxSingle(scope.coroutineContext.minusKey(Job)) { delegate.updateData { transform.apply(it).await() } }
}
