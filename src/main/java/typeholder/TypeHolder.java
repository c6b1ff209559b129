/*
 * Abstract base carrying only the type parameter T and a public no-argument constructor.
 */
package typeholder;

public abstract class TypeHolder<T> {
    public TypeHolder() {
    }
}
