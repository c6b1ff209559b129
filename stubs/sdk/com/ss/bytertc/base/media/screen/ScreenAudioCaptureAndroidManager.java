// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): screen audio capture.
package com.ss.bytertc.base.media.screen;

import android.media.projection.MediaProjection;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class ScreenAudioCaptureAndroidManager {
    public static void a(ScreenAudioCaptureAndroidManager manager, MediaProjection projection) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
