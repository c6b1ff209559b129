package app.rx.source;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses must supply subscribeDisposable, which takes a consumer of Disposable values.
 */
public abstract class SubscribeSource<T> extends Observable<T> {
    public abstract void subscribeDisposable(Consumer<? super Disposable> emitter);
}
