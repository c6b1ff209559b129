package app.rx.source;

import lg.n_2;

public abstract class KeyedSource<K, T> extends n_2<T> {

    /**
     * The key is set once in the constructor and can never be reassigned.
     */
    public final K key;

    public KeyedSource(K key) {
        this.key = key;
    }
}
