// Stand-in for Chromium base/net classes of the renamed Cronet build (com.melveren.org.chromium, not on Maven Central; native, HOST only).
package com.melveren.org.chromium.base;

/** Trace events recorded before the native library loads. */
public class EarlyTraceEvent {
    public static final Object sLock = new Object();
}
