/*
 * Tracks a set of disposables under this object's monitor. A volatile flag is checked once without
 * the lock and again inside it. The add, remove and delete methods change the set. The clear and
 * dispose methods detach the whole set under the lock and dispose its members outside it. Only
 * dispose marks the container as finished; after that, add disposes whatever it is given.
 */
package app.disposables;

import io.reactivex.internal.disposables.DisposableContainer;

import io.reactivex.exceptions.CompositeException;

import app.geometry.AppUtils;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * The first add creates this set, and clear and dispose set it back to null; it is guarded by
     * the monitor.
     */
    public OpenHashSet<Disposable> disposables;
    /**
     * Volatile, so the unlocked checks see a dispose made on another thread; once true, it is
     * never reset.
     */
    public volatile boolean disposed;

    public static void disposeAll(OpenHashSet set) {
        if (set == null) {
            return;
        }
        // The list is allocated only when a dispose throws. Every entry is still tried. One
        // failure is rethrown through wrapOrThrow, and two or more are thrown together as a
        // CompositeException.
        List errors = null;
        for (Object entry : set.keys()) {
            if (entry instanceof Disposable) {
                try {
                    ((Disposable) entry).dispose();
                } catch (Throwable th) {
                    // Whatever AppUtils.rethrowFatal lets through is collected, so one failing
                    // child does not stop the rest.
                    AppUtils.rethrowFatal(th);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(th);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override // containers.DisposableContainer
    public final boolean add(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposable is null");
        }
        // The second read inside the lock settles a race with a concurrent dispose.
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    OpenHashSet<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        this.disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is disposed: the argument is disposed at once and false
        // is returned, so nothing added late is left running.
        disposable.dispose();
        return false;
    }

    @Override // containers.DisposableContainer
    public final boolean delete(Disposable disposable) {
        // Disposes only an entry this container actually held; an unknown one is left untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override // containers.DisposableContainer
    public final boolean remove(Disposable disposable) {
        if (disposable == null) {
            throw new NullPointerException("disposables is null");
        }
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            OpenHashSet<Disposable> set = this.disposables;
            boolean found = true;
            if (set != null) {
                // OpenHashSet.remove does the linear probe from the mixed hash slot.
                found = set.remove(disposable);
                if (found) {
                    return true;
                }
            }
            return false;
        }
    }

    public final void clear() {
        OpenHashSet<Disposable> set;
        if (this.disposed) {
            return;
        }
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            set = this.disposables;
            // Unlike dispose, this leaves the flag false, so later adds still succeed.
            this.disposables = null;
        }
        disposeAll(set);
    }

    @Override // disposables.Disposable
    public final void dispose() {
        OpenHashSet<Disposable> set;
        if (this.disposed) {
            return;
        }
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // Setting the flag and detaching the set happen in one locked step, so only one caller
            // gets the set to dispose.
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        disposeAll(set);
    }

    public final int size() {
        int i;
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            OpenHashSet<Disposable> set = this.disposables;
            if (set != null) {
                i = set.size();
            } else {
                i = 0;
            }
            return i;
        }
    }

    @Override // disposables.Disposable
    public final boolean isDisposed() {
        return this.disposed;
    }
}
