/*
 * Tests whether a Float value is at least a stored threshold, for use as an annimon stream
 * Predicate.
 */
package com.fenratia.gsport.utils.pose;

import com.annimon.stream.function.Predicate;

public final class JumpStateMatcher implements Predicate<Object> {
    public final int mode;
    public final float threshold;

    public JumpStateMatcher(float threshold, int mode) {
        this.mode = mode;
        this.threshold = threshold;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        float threshold = this.threshold;
        // Whatever mode holds, the result is obj >= threshold. A null input throws
        // NullPointerException on unboxing, and a non-Float input throws ClassCastException.
        switch (mode) {
            case 0:
                return (Float) obj >= threshold;
            default:
                return (Float) obj >= threshold;
        }
    }
}
