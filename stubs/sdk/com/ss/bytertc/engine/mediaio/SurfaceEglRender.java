// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): SurfaceView renderer.
package com.ss.bytertc.engine.mediaio;

import android.view.SurfaceView;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class SurfaceEglRender {
    public static void i(SurfaceEglRender render, SurfaceView surface) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
