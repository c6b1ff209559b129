// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): camera texture helper.
package com.ss.bytertc.base.media;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class SurfaceTextureHelper {
    public static void b(SurfaceTextureHelper helper) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }

    public static void d(SurfaceTextureHelper helper) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
