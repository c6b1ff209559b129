/*
 * Mutable 2D point with float coordinates, both starting at zero.
 */
package pose;

public final class Point2F {
    public float x = 0.0f;
    public float y = 0.0f;
}
