// Stand-in for Chromium base/net classes of the renamed Cronet build (com.melveren.org.chromium, not on Maven Central; native, HOST only).
package com.melveren.org.chromium.base;

/** A scoped trace section. Tracing is native, so it is never enabled here. */
public class TraceEvent implements AutoCloseable {
    public static volatile boolean sEnabled;

    private final String name;

    public TraceEvent(String name) {
        this.name = name;
    }

    @Override
    public void close() {
    }
}
