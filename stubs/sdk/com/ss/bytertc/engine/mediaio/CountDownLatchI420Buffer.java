// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): I420 buffer released through a latch.
package com.ss.bytertc.engine.mediaio;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class CountDownLatchI420Buffer {
    public static void a(CountDownLatchI420Buffer buffer, Runnable runnable) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
