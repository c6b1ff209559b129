// Stand-in for the ByteRTC SDK (native RTC SDK, no public Maven coordinate): its GL texture helper.
package com.ss.bytertc.engine.utils;

/**
 * The real helper manages GL textures for the native engine. On this host none is ever created by
 * the SDK, so its posted step has nothing to act on.
 */
public class TextureHelper {
    /** The SDK's posted step taking one int value. */
    public static void handlePostedValue(TextureHelper helper, int value) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
