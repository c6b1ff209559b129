/*
 * Generic androidx Consumer implementation with no fields of its own.
 */
package app.camera2;

/*
accept 总是抛出 NullPointerException
 */
public final class ThrowingConsumer<T> implements androidx.core.util.Consumer<T> {
  public final void accept(T value) {
    throw null;
  }
}
