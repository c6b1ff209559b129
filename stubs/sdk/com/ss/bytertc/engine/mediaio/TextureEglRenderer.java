// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): texture renderer.
package com.ss.bytertc.engine.mediaio;

import com.bytedance.realx.video.VideoFrame;

import java.util.concurrent.CountDownLatch;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class TextureEglRenderer {
    public static void j(TextureEglRenderer renderer, VideoFrame frame, CountDownLatchI420Buffer buffer) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }

    public static void i(Runnable runnable, CountDownLatch latch) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
