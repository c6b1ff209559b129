// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): audio route manager.
package com.ss.bytertc.audio.device.router;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class AudioRouteDeviceManager {
    public static void a(AudioRouteDeviceManager manager) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
