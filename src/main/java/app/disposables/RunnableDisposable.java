/*
 * Wraps a Runnable so that disposing runs it once. The toString method shows the disposed state
 * and the held Runnable, which is null after disposal.
 */
package app.disposables;

public final class RunnableDisposable extends AtomicDisposable<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable run) {
        super(run);
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
    }
}
