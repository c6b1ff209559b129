// Stand-in for the ByteRTC realx video library (native RTC SDK, no public Maven coordinate; HOST only): EGL renderer thread.
package com.bytedance.realx.video;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class EglRenderer {
    public static void g(EglRenderer renderer, Runnable runnable) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
