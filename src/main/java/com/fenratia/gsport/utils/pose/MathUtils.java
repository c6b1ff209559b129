package com.fenratia.gsport.utils.pose;

/**
 * Small arithmetic helpers shared by the drills, pose code and views.
 * Two shapes recur: {@code (a - b) * c + d} (interpolate, lerp, smoothTo, blend) and
 * {@code a * b / c + d} (scaling a length by a ratio, then offsetting it).
 */
public final class MathUtils {
    private MathUtils() {
    }

    /** {@code (a - b) * fraction + base}; with base == b this is lerp from b to a. */
    public static float interpolate(float a, float b, float fraction, float base) {
        return (a - b) * fraction + base;
    }

    /** Same as {@link #interpolate}. */
    public static float lerp(float a, float b, float fraction, float base) {
        return (a - b) * fraction + base;
    }

    /** {@code length * step / steps + base}: the point step of steps along length, from base. */
    public static float lerp(float length, int step, int steps, float base) {
        return length * step / steps + base;
    }

    /** Same as {@link #interpolate}. */
    public static float smoothTo(float a, float b, float fraction, float base) {
        return (a - b) * fraction + base;
    }

    /** Same as {@link #interpolate}. */
    public static float blend(float a, float b, float fraction, float base) {
        return (a - b) * fraction + base;
    }

    /** {@code length * value / range + base}. */
    public static float randomOffset(float length, int value, float range, float base) {
        return length * value / range + base;
    }

    /** {@code length * value / range + base}. */
    public static float mapRange(float length, float value, float range, float base) {
        return length * value / range + base;
    }

    /** {@code length * value / range + base}. */
    public static float mapToRange(float length, float value, float range, float base) {
        return length * value / range + base;
    }

    /** {@code speed * elapsed / unit + position}, e.g. px per second times ms / 1000. */
    public static float stepPosition(float speed, float elapsed, float unit, float position) {
        return speed * elapsed / unit + position;
    }

    /** {@code a * b / unit + base}. */
    public static float scaleAdd(float a, float b, float unit, float base) {
        return a * b / unit + base;
    }

    /** {@code length * ratio / divisor + base}. */
    public static float offset(float length, float ratio, float divisor, float base) {
        return length * ratio / divisor + base;
    }

    /** {@code length * ratio / divisor + base}. */
    public static float scaledOffset(float length, float ratio, float divisor, float base) {
        return length * ratio / divisor + base;
    }

    /** {@code sqrt(a^power + rest)}, e.g. a distance from dy, 2 and dx squared. */
    public static double sqrtPowerSum(double a, double power, double rest) {
        return Math.sqrt(Math.pow(a, power) + rest);
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String buildString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concat(String prefix, String value) {
        return prefix + value;
    }

    public static int round(float value) {
        return Math.round(value);
    }
}
