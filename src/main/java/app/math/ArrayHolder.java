package app.math;

/**
 * One mutable value, filled after construction and shared with the listener that reads it.
 */
public final class ArrayHolder<T> {
    public T value;

    public ArrayHolder() {
    }
}
