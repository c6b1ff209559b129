/*
 * Mutable wrapper around a float array; it starts out null.
 */
package pose;

public final class FloatHolder {
    public float[] values;
}
