// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): frame format converter.
package com.ss.bytertc.engine.adapter;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class VideoFrameConverter {
    /** A pooled byte buffer of the converter. */
    public static class ByteBufferHolder {
    }

    public static void d(ByteBufferHolder holder) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
