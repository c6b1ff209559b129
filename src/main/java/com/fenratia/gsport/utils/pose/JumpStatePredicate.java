/*
 * Tests whether a Float value is at least a stored threshold, for use as an annimon stream
 * Predicate that also carries a mode value.
 */
package com.fenratia.gsport.utils.pose;

import com.annimon.stream.function.Predicate;

public final class JumpStatePredicate implements Predicate<Object> {
    public final int mode;
    public final float threshold;

    public JumpStatePredicate(float threshold, int mode) {
        this.mode = mode;
        this.threshold = threshold;
    }

    @Override
    public final boolean test(Object obj) {
        int mode = this.mode;
        float threshold = this.threshold;
        // Modes 0, 1 and any other value all return obj >= threshold. Passing null fails on
        // unboxing, and passing a non-Float fails on the cast.
        switch (mode) {
            case 0:
                return (Float) obj >= threshold;
            case 1:
                return (Float) obj >= threshold;
            default:
                return (Float) obj >= threshold;
        }
    }
}
