package app.interp;

/**
 * Linear interpolation helper.
 */
public final class Interpolation {
    private Interpolation() {
    }

    /** {@code (end - start) * fraction + base}; with base == start this is lerp from start to end. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
