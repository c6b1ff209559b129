// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): EGL renderer thread.
package com.ss.bytertc.base.media;

import java.util.concurrent.CountDownLatch;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class EglRenderer {
    public static void h(EglRenderer renderer, CountDownLatch latch) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
