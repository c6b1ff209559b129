package app.rx.source;

import lg.n_2;
import qg.g_2;

/**
 * Subclasses must supply subscribeDisposable, which takes a consumer of og.b_2 values.
 */
public abstract class SubscribeSource<T> extends n_2<T> {
    public abstract void subscribeDisposable(g_2<? super og.b_2> emitter);
}
