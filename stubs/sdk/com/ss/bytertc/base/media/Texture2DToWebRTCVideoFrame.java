// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): texture frame adapter.
package com.ss.bytertc.base.media;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class Texture2DToWebRTCVideoFrame {
    public static void a(Texture2DToWebRTCVideoFrame frame) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
