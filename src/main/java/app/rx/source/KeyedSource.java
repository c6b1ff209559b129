/*
 * Observable base class that keeps a key fixed at construction for subclasses.
 */
package app.rx.source;

import io.reactivex.Observable;

public abstract class KeyedSource<K, T> extends Observable<T> {

    public final K key;

    public KeyedSource(K key) {
        this.key = key;
    }
}
