package pool;

import java.util.ArrayDeque;

/**
 * Reuses objects: obtain takes a recycled one when there is one, otherwise the factory makes a new
 * one. Not thread-safe; the particle views use it from the UI thread only.
 */
public class RecyclerPool<T> {

    /** Makes new objects when the pool is empty. */
    public interface Factory<T> {
        T create();
    }

    public Factory<? extends T> factory;

    private final ArrayDeque<T> recycled = new ArrayDeque<>();

    public T obtain() {
        T item = recycled.poll();
        return item != null ? item : factory.create();
    }

    public void recycle(T item) {
        recycled.push(item);
    }
}
