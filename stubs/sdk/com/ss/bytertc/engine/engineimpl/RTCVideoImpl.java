// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): engine implementation.
package com.ss.bytertc.engine.engineimpl;

import com.ss.bytertc.engine.video.VideoFrame;

import java.util.concurrent.CountDownLatch;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class RTCVideoImpl {
    public static void e(RTCVideoImpl engine) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }

    public static void g(VideoFrame frame, CountDownLatch latch) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
