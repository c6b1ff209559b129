/*
 * Keeps a resource in an atomic reference, where null means disposed. Dispose swaps the value out
 * at most once and runs it as a Runnable, so concurrent callers run it exactly once.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public abstract class AtomicDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public AtomicDisposable(T run) {
        super(run);
    }

    @Override // disposables.Disposable
    public final void dispose() {
        // The plain read skips the atomic swap when the resource is already gone.
        if (get() != null) {
            T andSet = getAndSet(null);
            if (andSet != null) {
                ((Runnable) andSet).run();
            }
        }
    }

    @Override // disposables.Disposable
    public final boolean isDisposed() {
        return get() == null;
    }
}
