package pool;

import java.util.ArrayDeque;

/**
 * Reuses objects: obtain takes a recycled one when there is one, otherwise the factory makes a new
 * one. Not thread-safe; the particle views use it from the UI thread only.
 */
public class RecyclerPool<T> {

    /** Makes new objects when the pool is empty and resets objects handed back. */
    public interface Factory<T> {
        T create();

        /** Called for each object handed back, before it is kept for reuse. */
        default void recycle(T item) {
        }
    }

    public Factory<? extends T> factory;

    private final ArrayDeque<T> recycled = new ArrayDeque<>();

    public T obtain() {
        T item = recycled.poll();
        return item != null ? item : factory.create();
    }

    @SuppressWarnings("unchecked")
    public void recycle(T item) {
        if (factory != null) {
            ((Factory<T>) factory).recycle(item);
        }
        recycled.push(item);
    }

    /** Same as {@link #recycle}. */
    public void release(T item) {
        recycle(item);
    }
}
