/*
 * Pairs a fixed level with a mutable count that starts at zero.
 */
package com.bravevik.app.ui.drill;

public final class CounterHolder {
    public final int level;
    public int count;

    public CounterHolder(int level) {
        this.level = level;
        this.count = 0;
    }
}
