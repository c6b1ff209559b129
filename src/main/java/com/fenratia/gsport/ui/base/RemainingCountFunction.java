/*
 * RxJava mapper that turns a zero-based tick count, passed as a Long, into a remaining count:
 * total minus the number of ticks that have passed, counting the current one.
 */
package com.fenratia.gsport.ui.base;

import io.reactivex.functions.Function;

public final class RemainingCountFunction implements Function<Object, Object> {
    public final int kind;
    public final int total;

    public RemainingCountFunction(int value, int kind) {
        this.kind = kind;
        this.total = value;
    }

    @Override
    public final Object apply(Object obj) {
        long value;
        int tmpTotal = total;
        Object elapsedObj = obj;
        switch (kind) {
            case 0:
                // Example: total 10 with tick 0 gives 9, and tick 9 gives 0; both kind branches
                // compute the same value.
                value = (Long)elapsedObj + 1L;
                return tmpTotal - value;
            default:
                value = ((Long)elapsedObj) + 1L;
                return tmpTotal - value;
        }
    }
}
