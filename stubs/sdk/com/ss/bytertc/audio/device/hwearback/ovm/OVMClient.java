// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): in-ear monitoring client.
package com.ss.bytertc.audio.device.hwearback.ovm;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class OVMClient {
    public static void b(OVMClient client) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
