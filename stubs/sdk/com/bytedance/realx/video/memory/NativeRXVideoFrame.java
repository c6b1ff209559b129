// Stand-in for the ByteRTC realx video library (native RTC SDK, no public Maven coordinate; HOST only): a frame in native memory.
package com.bytedance.realx.video.memory;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class NativeRXVideoFrame {
    public static void a(NativeRXVideoFrame frame) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
